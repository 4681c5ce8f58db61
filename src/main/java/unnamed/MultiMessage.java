package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kind 6 is a reply to send: code is its status, value its RtspHeaders, extra its body. A client's message
 * channel is the other form: code is the next CSeq, extra the RtspConnection, value the last request sent.
 */
public final class MultiMessage {
    public int code;
    public Object value;
    public final Object extra;

    public MultiMessage(int code, Object value, Object extra, byte kind) {
        this.code = code;
        this.value = value;
        this.extra = extra;
    }

    MultiMessage(RtspConnection client) {
        extra = client;
    }

    /** Takes the next CSeq; adds Authorization once the client has a challenge and credentials. */
    public RtspRequest buildRequest(int method, String sessionId, Map<String, String> extraHeaders, Uri uri) {
        RtspConnection client = (RtspConnection) extra;
        TaggedHolder headers = new TaggedHolder(sessionId, code++);
        if (client.authInfo != null && client.userInfo != null) {
            headers.add("Authorization",
                    client.authInfo.authorization(client.userInfo, RtspUtil.removeUserInfo(uri), method));
        }
        for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
            headers.add(header.getKey(), header.getValue());
        }
        return new RtspRequest(uri, method, new RtspHeaders(headers));
    }

    /** Keeps the request as pending under its CSeq and writes it as text lines. */
    public void send(RtspRequest request) {
        RtspConnection client = (RtspConnection) extra;
        client.pendingRequests.put(Integer.parseInt(request.headers.value("CSeq")), request);
        value = request;
        ListBuilder<String> lines = new ListBuilder<>(8);
        lines.add(RtspUtil.methodName(request.method) + " " + RtspUtil.removeUserInfo(request.uri) + " RTSP/1.0");
        for (Map.Entry<String, String> header : request.headers.entries.map.entries()) {
            lines.add(header.getKey() + ": " + header.getValue());
        }
        lines.add("");
        lines.add("");
        client.writer.writeLines(lines.build());
    }

    /** Sends the last request again under a new CSeq and with the current authorization. */
    public void resend() {
        RtspRequest last = (RtspRequest) value;
        Map<String, String> extraHeaders = new LinkedHashMap<>();
        for (Map.Entry<String, String> header : last.headers.entries.map.entries()) {
            String name = header.getKey();
            if (!name.equals("CSeq") && !name.equals("Session") && !name.equals("Authorization")) {
                extraHeaders.put(name, header.getValue());
            }
        }
        send(buildRequest(last.method, last.headers.value("Session"), extraHeaders, last.uri));
    }
}
