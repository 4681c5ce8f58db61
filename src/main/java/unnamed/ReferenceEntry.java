package unnamed;

public interface ReferenceEntry {

    int getHash();

    Object getKey();

    ReferenceEntry next();
}
