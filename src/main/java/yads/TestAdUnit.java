/*
 * Holds one test ad unit: its network id, its ad format and its ad unit id.
 */
package yads;

public final class TestAdUnit {

    public final String networkId;

    public final TestAdFormat format;

    public final String adUnitId;

    public TestAdUnit(String networkId, TestAdFormat format, String adUnitId) {
        this.networkId = networkId;
        this.format = format;
        this.adUnitId = adUnitId;
    }
}
