// Stand-in for the Flutter engine: keeps one handler per method channel, and lets a caller (the Dart
// side; here the start command and tests) invoke a method on a channel and get the reply.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

import unnamed.MethodCall;
import unnamed.MethodCallHandler;
import unnamed.MethodResultImpl;

public class FlutterEngine {
    private final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** The reply may come later (done turns true), as when the handler answers from another thread. */
    public MethodResultImpl invokeMethod(String channel, String method, Object argument) throws InterruptedException {
        MethodResultImpl reply = new MethodResultImpl();
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, argument), reply);
        }
        return reply;
    }
}
