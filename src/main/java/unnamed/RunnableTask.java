/*
 * Wraps one action as a Runnable. run() switches on kind and casts target and argument to the pair
 * of types that branch needs, so a kind paired with objects of the wrong type fails with
 * ClassCastException only when the task runs. The branches forward results and events, report
 * playback metrics, classify the active network, handle one RTSP message, hash a file, upload
 * events, release a scheduler slot or update player state. The three final fields are set once in
 * a constructor and are the task's only state. Kind 23 does its work and then posts a new kind 24
 * task through SelfUpdateHelper.mainHandler to deliver its result.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.appmetrica.analytics.impl.Ag;
import io.appmetrica.analytics.impl.M9;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.Pa;
import io.appmetrica.analytics.impl.Ub;
import io.appmetrica.analytics.impl.Y;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

public final class RunnableTask implements Runnable {
    /**
     * Second operand. For some kinds it is the value passed on; for others it is a dispatcher,
     * context, latch or key the branch works with.
     */
    public final Object argument;
    /**
     * Receiver of each branch's action. Its runtime type must match the cast used for kind, or run
     * throws ClassCastException.
     */
    public final Object target;
    public final byte kind;

    /**
     * kind picks the branch in run().
     */
    public RunnableTask(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Kinds 0 to 28 each have a branch of their own. Every other byte value, negatives
        // included, falls to the default player branch.
        switch (kind) {
            case 0:
                SafeMethodResult wrapper = (SafeMethodResult) target;
                // Kind 0 calls success on the wrapper's delegate directly, while kind 24 calls
                // success on the wrapper itself.
                wrapper.delegate.success(argument);
                return;
            case 1:
                PendingContinuation continuation = (PendingContinuation) target;
                TaskDispatcher dispatcher = (TaskDispatcher) argument;
                // The continuation is resumed on the given dispatcher with Unit as its value.
                continuation.resumeOn(dispatcher, Unit.INSTANCE);
                return;
            case 2:
                PlaylistRefreshTask refreshTask = (PlaylistRefreshTask) target;
                PlaylistEntry entry = (PlaylistEntry) argument;
                // A bundle must already be registered under entry.uri, because the result of get is
                // used without a check.
                PlaylistBundle bundle = refreshTask.holder.owner.tracker.playlistBundles.get(entry.uri);
                bundle.loadPlaylist(true);
                return;
            case 3:
                ResultSupplier supplier = (ResultSupplier) target;
                CompletionSource completion = (CompletionSource) argument;
                try {
                    // Only Exception subclasses reach setException. An Error thrown by compute
                    // escapes run, and this branch leaves completion unset.
                    completion.setResult(supplier.compute());
                } catch (Exception e) {
                    completion.setException(e);
                }
                return;
            case 4:
                JobInfoSchedulerService owner3 = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) argument;
                int startTime = JobInfoSchedulerService.a;
                // The false argument tells the job scheduler not to reschedule this job. The
                // static field read just above is not used.
                owner3.jobFinished(parameters, false);
                return;
            case 5:
                // Kinds 5, 6, 16, 17 and 26 only cast both fields and pass them to a static method
                // a. The types, and their order as arguments, differ from kind to kind, so target
                // and argument must be built to match.
                M9.a((io.appmetrica.analytics.impl.sg) target, (Ag) argument);
                return;
            case 6:
                M9.a((M9) target, (io.appmetrica.analytics.impl.sg) argument);
                return;
            case 7:
                {
                    OutlineRenderer owner2 = (OutlineRenderer) target;
                    ShapeOutline outline = (ShapeOutline) argument;
                    // Renders with the stored options and a third argument of 0, then replaces
                    // whatever result latestResult held before.
                    owner2.latestResult.set(owner2.render(outline, owner2.options, 0));
                    return;
                }
            case 8:
                // Kinds 8 to 12 each forward one platform media metrics object to the session's
                // report method for that event class. They differ only in the event type cast from
                // argument.
                PlaybackMetricsReporter owner = (PlaybackMetricsReporter) target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) argument;
                owner.session.reportTrackChangeEvent(trackChangeEvent);
                return;
            case 9:
                PlaybackMetricsReporter owner7 = (PlaybackMetricsReporter) target;
                NetworkEvent networkEvent = (NetworkEvent) argument;
                owner7.session.reportNetworkEvent(networkEvent);
                return;
            case 10:
                PlaybackMetricsReporter owner8 = (PlaybackMetricsReporter) target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) argument;
                owner8.session.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            case 11:
                PlaybackMetricsReporter owner9 = (PlaybackMetricsReporter) target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) argument;
                owner9.session.reportPlaybackMetrics(playbackMetrics);
                return;
            case 12:
                PlaybackMetricsReporter owner10 = (PlaybackMetricsReporter) target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) argument;
                owner10.session.reportPlaybackStateEvent(playbackStateEvent);
                return;
            case 13:
                EventConsumer owner11 = (EventConsumer) target;
                QueuedMessage message = (QueuedMessage) argument;
                // The queued message is passed on unchanged to the consumer.
                owner11.accept(message);
                return;
            case 14:
                {
                    ConnectivityMonitor owner12 = (ConnectivityMonitor) target;
                    Context context2 = (Context) argument;
                    // Only the connectivity-change broadcast action is listened for. The receiver
                    // is tagged 1 and keeps owner12, which kind 15 reads back as its owner.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    context2.registerReceiver(new TaggedReceiver(owner12, (byte) 1), filter);
                    return;
                }
            case 15:
                {
                    TaggedReceiver owner13 = (TaggedReceiver) target;
                    Context context = (Context) argument;
                    // The receiver's owner must be a ConnectivityMonitor, as kind 14 registers it.
                    // A receiver built with another owner fails this cast.
                    ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) owner13.owner;
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    // Maps the active connection to a network type code; 0 when it cannot be determined.
                    int networkType = 0;
                    // Without a ConnectivityManager the code stays 0 and is reported as it is
                    // below.
                    if (connectivityManager != null) {
                        try {
                            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                            // No active network, or an active one that is not connected, yields
                            // code 1 without looking at its type.
                            if (networkInfo == null || !networkInfo.isConnected()) {
                                networkType = 1;
                            } else {
                                // The outer switch goes on getType(). For types 0, 4 and 5 it then
                                // goes on getSubtype(), using two identical tables. Example: type
                                // 0 with subtype 13 gives 5, type 1 gives 2, type 9 gives 7, and
                                // an unlisted type such as 7 gives 8.
                                switch (networkInfo.getType()) {
                                    case 0:
                                        switch (networkInfo.getSubtype()) {
                                            case 1:
                                            case 2:
                                                networkType = 3;
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 14:
                                            case 15:
                                            case 17:
                                                networkType = 4;
                                                break;
                                            case 13:
                                                networkType = 5;
                                                break;
                                            case 18:
                                                networkType = 2;
                                                break;
                                            case 20:
                                                // Subtype 20 maps to 9 only from API level 29. On
                                                // older releases it maps to 0, the same as an
                                                // unknown network.
                                                networkType = Build.VERSION.SDK_INT < 29 ? 0 : 9;
                                                break;
                                            default:
                                                networkType = 6;
                                                break;
                                        }
                                        break;
                                    case 1:
                                        networkType = 2;
                                        break;
                                    case 4:
                                    case 5:
                                        switch (networkInfo.getSubtype()) {
                                            case 1:
                                            case 2:
                                                networkType = 3;
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 14:
                                            case 15:
                                            case 17:
                                                networkType = 4;
                                                break;
                                            case 13:
                                                networkType = 5;
                                                break;
                                            case 18:
                                                networkType = 2;
                                                break;
                                            case 20:
                                                networkType = Build.VERSION.SDK_INT < 29 ? 0 : 9;
                                                break;
                                            default:
                                                networkType = 6;
                                                break;
                                        }
                                        break;
                                    case 6:
                                        networkType = 5;
                                        break;
                                    case 9:
                                        networkType = 7;
                                        break;
                                    default:
                                        networkType = 8;
                                        break;
                                }
                            }
                        } catch (SecurityException ignored) {
                            // Reading network info without the needed permission throws
                            // SecurityException, and the code falls back to 0.
                            networkType = 0;
                        }
                    }

                    // From API 31, code 5 is not reported here directly. A DisplayInfoCallback for
                    // the monitor is registered on the TelephonyManager with the monitor's
                    // executor and unregistered right after. If any step throws a
                    // RuntimeException, including requireNonNull on a missing telephony service, 5
                    // is reported instead. When registration succeeds, this branch itself calls no
                    // updateNetworkType.
                    if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                        try {
                            TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
                            Objects.requireNonNull(manager);
                            DisplayInfoCallback callback = new DisplayInfoCallback(connectivityMonitor);
                            manager.registerTelephonyCallback(connectivityMonitor.executor, callback);
                            manager.unregisterTelephonyCallback(callback);
                        } catch (RuntimeException e) {
                            connectivityMonitor.updateNetworkType(5);
                        }
                    } else {
                        // Every other code, and code 5 below API 31, goes straight to the monitor.
                        connectivityMonitor.updateNetworkType(networkType);
                    }
                    return;
                }
            case 16:
                O0.a((O0) target, (PluginErrorDetails) argument);
                return;
            case 17:
                Pa.a((io.appmetrica.analytics.impl.sg) target, (Pa) argument);
                return;
            case 18:
                ((UpdateTarget) target).apply((UpdatePayload) argument);
                return;
            case 19:
                {
                    EventUploader uploader = (EventUploader) target;
                    CountDownLatch latch = (CountDownLatch) argument;
                    try {
                        // The transport target is copied with EventPriority.HIGHEST before upload.
                        // Any Exception from building it or from uploading is swallowed, so the
                        // latch below is still counted down.
                        TransportTarget prioritized = ((TransportTarget) uploader.transportInfo.target).withPriority(EventPriority.HIGHEST);
                        DeliveryRuntime.getInstance().uploader.upload(prioritized, 1);
                    } catch (Exception e) {
                    }
                    // Runs after success or after any Exception, so a thread waiting on this latch
                    // is released whether the upload worked or not.
                    latch.countDown();
                    return;
                }
            case 20:
                ((FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 21:
                {
                    RtspResponseHandler handler = (RtspResponseHandler) target;
                    FixedList response = (FixedList) argument;
                    RtspConnection rtspClient = handler.client;
                    // The getClass() calls here and below serve only as null checks and throw
                    // NullPointerException on a null reference.
                    rtspClient.getClass();
                    MultiMessage transport = rtspClient.messageChannel;
                    SparseArray pendingRequests = rtspClient.pendingRequests;

                    ArrayBackedList rtpInfo;
                    // A first line matching the status-line pattern makes this a reply to a
                    // request this connection sent. Any other first line is handled further down
                    // as an incoming request.
                    if (RtspUtil.STATUS_LINE_PATTERN.matcher((CharSequence) response.get(0)).matches()) {
                        Matcher statusMatcher = RtspUtil.STATUS_LINE_PATTERN.matcher((CharSequence) response.get(0));
                        Assertions.checkArgument(statusMatcher.matches());
                        String status = statusMatcher.group(1);
                        status.getClass();
                        int statusCode = Integer.parseInt(status);
                        int headerEnd = response.indexOf("");
                        Assertions.checkArgument(headerEnd > 0);
                        List headerLines = response.subList(1, headerEnd);
                        TaggedHolder headerBuilder = new TaggedHolder((byte) 27);
                        headerBuilder.addLines(headerLines);
                        RtspHeaders headers = new RtspHeaders(headerBuilder);
                        String body = new TextJoiner(RtspUtil.LINE_SEPARATOR, (byte) 2).join(response.subList(headerEnd + 1, response.size()));
                        String sequenceValue = headers.value("CSeq");
                        sequenceValue.getClass();
                        // CSeq must be present and numeric. A missing header throws
                        // NullPointerException and a bad number throws NumberFormatException, both
                        // before the try below, so they escape run.
                        int cseq = Integer.parseInt(sequenceValue);
                        SessionListener callback = rtspClient.sessionListener;
                        RtspRequest request = (RtspRequest) pendingRequests.get(cseq);
                        // A reply whose CSeq matches no pending request is ignored.
                        if (request == null) {
                            return;
                        }

                        // The request is removed before handling, so a second reply with the same
                        // CSeq is dropped at the check above.
                        pendingRequests.remove(cseq);
                        int method = request.method;
                        try {
                            String headerValue;
                            // Only IllegalArgumentException and MalformedDataException thrown in
                            // here become a PlaybackFailure. Others escape run, such as the
                            // IllegalStateException of the default method branch or a failed
                            // checkState.
                            switch (statusCode) {
                                case 200:
                                    // Within a 200 reply, the method code stored on the matched
                                    // request chooses the next step.
                                    switch (method) {
                                        case 4:
                                            List supportedMethods = FixedList.copyOf(RtspUtil.parsePublicHeader(headers.value("Public")));
                                            // When a keep-alive task already exists, a reply to
                                            // method 4 ends here without sending anything.
                                            if (rtspClient.keepAlive != null) {
                                                return;
                                            }
                                            // An empty method list is accepted. Only a non-empty
                                            // list that lacks 2 fails the session.
                                            if (!supportedMethods.isEmpty() && !supportedMethods.contains(2)) {
                                                callback.onSessionFailure("DESCRIBE not supported.", null);
                                                return;
                                            }
                                            Uri uri = rtspClient.uri;
                                            String sessionId = rtspClient.sessionId;
                                            transport.getClass();
                                            // Sends method 2 to the current URI with the stored
                                            // session id and an Accept header for application/sdp.
                                            // The redirect branch below sends the same request.
                                            transport.send(transport.buildRequest(2, sessionId, KeyValueTable.fromPairs(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                            return;
                                        case 10:
                                            // The Session and Transport headers must both be
                                            // present.
                                            headerValue = headers.value("Session");
                                            String transportValue = headers.value("Transport");
                                            if (headerValue == null || transportValue == null) {
                                                throw MalformedDataException.create("Missing mandatory session or transport header", null);
                                            }

                                            // The parsed Session header supplies the id and the
                                            // timeout, and the method-6 branch later derives the
                                            // keep-alive interval from that timeout. checkState
                                            // throws if the connection is in state -1.
                                            SessionHeader sessionHeaderData = RtspUtil.parseSessionHeader(headerValue);
                                            Assertions.checkState(rtspClient.state != -1);
                                            rtspClient.state = 1;
                                            rtspClient.sessionId = sessionHeaderData.id;
                                            rtspClient.sessionTimeoutMs = sessionHeaderData.timeoutMs;
                                            rtspClient.continueSetup();
                                            return;
                                        case 6:
                                            headerValue = headers.value("Range");
                                            // A missing Range header falls back to
                                            // RangeHeader.DEFAULT. A malformed RTP-Info header
                                            // gives an empty list instead of failing the session.
                                            RangeHeader range = headerValue == null ? RangeHeader.DEFAULT : RangeHeader.parse(headerValue);

                                            try {
                                                String rtpInfoHeader = headers.value("RTP-Info");
                                                if (rtpInfoHeader == null) {
                                                    rtpInfo = ArrayBackedList.EMPTY;
                                                } else {
                                                    rtpInfo = RtpInfoParser.parse(rtspClient.uri, rtpInfoHeader);
                                                }
                                            } catch (MalformedDataException e) {
                                                rtpInfo = ArrayBackedList.EMPTY;
                                            }

                                            FixedList rtpInfoWrapper = FixedList.copyOf(rtpInfo);
                                            int state = rtspClient.state;
                                            // This reply is accepted only in state 1 or 2, and it
                                            // moves the connection to state 2.
                                            Assertions.checkState(state == 1 || state == 2);
                                            rtspClient.state = 2;

                                            // The keep-alive task is created only once, at half
                                            // the session timeout; for example, a timeout of 60000
                                            // ms gives an interval of 30000 ms. The running flag
                                            // keeps the same task from being posted twice.
                                            if (rtspClient.keepAlive == null) {
                                                long interval = rtspClient.sessionTimeoutMs / 2L;
                                                KeepAliveTask task = new KeepAliveTask(rtspClient, interval);
                                                rtspClient.keepAlive = task;
                                                if (!task.running) {
                                                    task.running = true;
                                                    task.handler.postDelayed(task, interval);
                                                }
                                            }

                                            // The pending seek position is reset to Long.MIN_VALUE
                                            // + 1. Then the listener gets the range start,
                                            // converted from milliseconds to microseconds, with
                                            // the RTP-Info list.
                                            rtspClient.pendingSeekPositionUs = -9223372036854775807L;
                                            rtspClient.playbackListener.onPlaybackStarted(MathExt.msToUs(range.startMs), rtpInfoWrapper);
                                            return;
                                        case 5:
                                            handler.onPauseResponse();
                                            return;
                                        // These seven method codes need no action after a 200
                                        // reply.
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            return;
                                        case 1:
                                        case 3:
                                        case 7:
                                            return;
                                        case 2:
                                            // The body is parsed as SDP and passed on together
                                            // with the reply headers.
                                            handler.onDescribeResponse(new TaggedTriple(headers, SdpParser.parse(body), (byte) 6));
                                            return;
                                        default:
                                            throw new IllegalStateException();
                                    }
                                case 301:
                                case 302:
                                    // A redirect moves the state back to 0, except that state -1
                                    // is kept.
                                    if (rtspClient.state != -1) {
                                        rtspClient.state = 0;
                                    }

                                    String location = headers.value("Location");
                                    if (location == null) {
                                        callback.onSessionFailure("Redirection without new location.", null);
                                        return;
                                    }

                                    // The connection's URI is replaced before the credentials
                                    // check, so the request sent below goes to the new location.
                                    Uri redirectUri = Uri.parse(location);
                                    String oldHost = rtspClient.uri.getHost();
                                    rtspClient.uri = redirectUri;
                                    // Credentials in the new URI replace the stored ones. Without
                                    // any, the stored ones stay only on the same host.
                                    UserCredentials auth = RtspUtil.parseUserInfo(redirectUri);
                                    if (auth != null || !Objects.equals(oldHost, redirectUri.getHost())) {
                                        rtspClient.userInfo = auth;
                                    }

                                    Uri uri = rtspClient.uri;
                                    String sessionId = rtspClient.sessionId;
                                    transport.getClass();
                                    transport.send(transport.buildRequest(2, sessionId, KeyValueTable.fromPairs(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                    return;
                                case 461:
                                    // The message is the method name, a space and the status code,
                                    // for example the name of method 10 followed by 461.
                                    String failureMessage = RtspUtil.methodName(method) + " " + statusCode;
                                    // The Transport header is read from the request that was sent,
                                    // not from the reply. If that request had none, getClass
                                    // throws NullPointerException, which is not caught.
                                    headerValue = request.headers.value("Transport");
                                    headerValue.getClass();
                                    // Only a method-10 request whose transport does not mention
                                    // TCP gets UnsupportedTransportFailure. Every other 461 ends
                                    // in a PlaybackFailure.
                                    if (method == 10 && !headerValue.contains("TCP")) {
                                        rtspClient.dispatchError(new UnsupportedTransportFailure(failureMessage));
                                        return;
                                    }

                                    rtspClient.dispatchError(new PlaybackFailure(failureMessage));
                                    return;
                                case 401:
                                    // A 401 fails at once when no credentials are stored or when
                                    // authRequested is already set. authRequested is set after the
                                    // resend below, so a second 401 fails.
                                    if (rtspClient.userInfo == null || rtspClient.authRequested) {
                                        rtspClient.dispatchError(new PlaybackFailure(RtspUtil.methodName(method) + " " + statusCode));
                                        return;
                                    }

                                    // The header name is looked up in canonical form, and every
                                    // WWW-Authenticate value in the reply is returned.
                                    FixedList wwwAuthHeaders = headers.entries.valuesFor(RtspHeaders.canonicalName("WWW-Authenticate"));
                                    if (wwwAuthHeaders.isEmpty()) {
                                        throw MalformedDataException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }

                                    // Keeps the first parsed header whose scheme is 2, otherwise the last one.
                                    for (int i = 0; i < wwwAuthHeaders.size() && (rtspClient.authInfo = RtspUtil.parseAuthHeader((String) wwwAuthHeaders.get(i))).scheme != 2; ++i) {
                                    }

                                    // Resend is called only after the chosen authInfo has been
                                    // stored on the connection.
                                    transport.resend();
                                    rtspClient.authRequested = true;
                                    return;
                                case 404:
                                case 405:
                                case 500:
                                case 505:
                                default:
                                    // Status 404, 405, 500, 505 and any code not listed above all
                                    // end in a PlaybackFailure named like "method status".
                                    rtspClient.dispatchError(new PlaybackFailure(RtspUtil.methodName(method) + " " + statusCode));
                                    return;
                            }
                        } catch (IllegalArgumentException | MalformedDataException e) {
                            // NumberFormatException is a subclass of IllegalArgumentException, so
                            // an unparsable number read inside the try also ends up here.
                            rtspClient.dispatchError(new PlaybackFailure(e));
                            return;
                        }
                    }

                    // Incoming requests are answered with 405 Method Not Allowed.
                    Matcher requestMatcher = RtspUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) response.get(0));
                    // The first line must match the request-line pattern, or checkArgument throws.
                    // The reply's content uses neither the parsed method nor the URI.
                    Assertions.checkArgument(requestMatcher.matches());
                    String method = requestMatcher.group(1);
                    method.getClass();
                    RtspUtil.parseMethod(method);
                    String uriString = requestMatcher.group(2);
                    uriString.getClass();
                    Uri uri = Uri.parse(uriString);
                    int headerEnd = response.indexOf("");
                    Assertions.checkArgument(headerEnd > 0);
                    List headerLines = response.subList(1, headerEnd);
                    TaggedHolder headerBuilder = new TaggedHolder((byte) 27);
                    headerBuilder.addLines(headerLines);
                    RtspHeaders headers = new RtspHeaders(headerBuilder);
                    String body = new TextJoiner(RtspUtil.LINE_SEPARATOR, (byte) 2).join(response.subList(headerEnd + 1, response.size()));
                    String sequenceValue = headers.value("CSeq");
                    sequenceValue.getClass();
                    // The reply headers are built from the connection's session id and the
                    // incoming CSeq. The check below requires the result to hold a CSeq.
                    int cseq = Integer.parseInt(sequenceValue);
                    RtspConnection owningClient = (RtspConnection) transport.extra;
                    TaggedHolder responseBuilder = new TaggedHolder(owningClient.sessionId, cseq);
                    MultiMessage responseMessage = new MultiMessage(405, new RtspHeaders(responseBuilder), "", (byte) 6);
                    RtspHeaders responseHeaders = (RtspHeaders) responseMessage.value;
                    int statusCode = responseMessage.code;
                    Assertions.checkArgument(responseHeaders.value("CSeq") != null);
                    ListBuilder responseBuilderString = new ListBuilder(4);
                    String versionLine;
                    // The reason phrase is chosen from the status code. The message is built with
                    // 405, which selects "Method Not Allowed".
                    switch (statusCode) {
                        case 200:
                            versionLine = "OK";
                            break;
                        case 301:
                            versionLine = "Move Permanently";
                            break;
                        case 302:
                            versionLine = "Move Temporarily";
                            break;
                        case 400:
                            versionLine = "Bad Request";
                            break;
                        case 401:
                            versionLine = "Unauthorized";
                            break;
                        case 404:
                            versionLine = "Not Found";
                            break;
                        case 405:
                            versionLine = "Method Not Allowed";
                            break;
                        case 454:
                            versionLine = "Session Not Found";
                            break;
                        case 455:
                            versionLine = "Method Not Valid In This State";
                            break;
                        case 456:
                            versionLine = "Header Field Not Valid";
                            break;
                        case 457:
                            versionLine = "Invalid Range";
                            break;
                        case 461:
                            versionLine = "Unsupported Transport";
                            break;
                        case 500:
                            versionLine = "Internal Server Error";
                            break;
                        case 505:
                            versionLine = "RTSP Version Not Supported";
                            break;
                        default:
                            ErrorReporter.unsupported();
                            versionLine = null;
                            break;
                    }

                    ArrayBackedList responseLines = null;
                    if (versionLine != null) {
                        // The reply is written as text lines: the status line, one "key: value"
                        // line per header value (so a repeated header yields several lines), an
                        // empty line, then the body, which is empty here.
                        responseBuilderString.add("RTSP/1.0 " + statusCode + " " + versionLine);

                        HeaderMultimap headerMap = responseHeaders.entries;
                        Iterator iterator = headerMap.map.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            FixedList values = headerMap.valuesFor(key);
                            for (int i = 0; i < values.size(); ++i) {
                                responseBuilderString.add(String.format(Locale.US, "%s: %s", new Object[]{key, values.get(i)}));
                            }
                        }

                        responseBuilderString.add("");
                        responseBuilderString.add((String) responseMessage.extra);
                        responseLines = responseBuilderString.build();
                    }
                    owningClient.writer.writeLines(responseLines);
                    // transport.code becomes at least one past the incoming CSeq. For example,
                    // code 5 with CSeq 7 gives 8, while code 9 stays 9.
                    transport.code = Math.max(transport.code, cseq + 1);
                    return;
                }
            case 22:
                PacketWriter owner16 = (PacketWriter) target;
                byte[] packet = (byte[]) argument;
                owner16.getClass();
                try {
                    // Any Exception from the write is swallowed, so a failed packet is dropped
                    // without a report.
                    owner16.output.write(packet);
                } catch (Exception e) {
                }
                return;
            case 23:
                {
                    // Hashes the file with SHA-256 and posts the digest string, or null on failure.
                    File file = (File) target;
                    SafeMethodResult callback = (SafeMethodResult) argument;

                    Object digestOutcome;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        // Reads 64 KiB at a time. read returns -1 at end of file, which ends the
                        // loop.
                        byte[] buffer = new byte[65536];
                        FileInputStream inputStream = new FileInputStream(file);
                        try {
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) >= 0) {
                                digest.update(buffer, 0, bytesRead);
                            }
                        } catch (Throwable th) {
                            // If reading throws, closeFinally closes the stream and the exception
                            // goes on to the outer catch.
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(inputStream, th);
                            }
                        }

                        inputStream.close();
                        byte[] hashBytes = digest.digest();
                        hashBytes.getClass();
                        // Every digest byte is formatted and joined with no separator, prefix or
                        // postfix. A limit of -1 means no truncation, so the "..." marker is never
                        // added.
                        digestOutcome = ArraysKt.joinToString(hashBytes, "", "", "", -1, "...", new ByteHexFormatter((byte) 8));
                    } catch (Throwable e2) {
                        // Any failure, including a missing file, a read error or an unavailable
                        // algorithm, becomes a failure result, which the next line turns into
                        // null.
                        digestOutcome = ErrorResults.failure(e2);
                    }

                    String sha256 = (String) (digestOutcome instanceof Result.Failure ? null : digestOutcome);
                    // The digest, or null, is posted through SelfUpdateHelper.mainHandler as a
                    // kind 24 task, which calls success with it.
                    SelfUpdateHelper.mainHandler.post(new RunnableTask(callback, sha256, (byte) 24));
                    return;
                }
            case 24:
                SafeMethodResult callback2 = (SafeMethodResult) target;
                callback2.success((String) argument);
                return;
            case 25:
                Runnable task = (Runnable) target;
                TaskKey key = (TaskKey) argument;
                try {
                    task.run();
                } finally {
                    synchronized (TaskScheduler.LOCK) {
                        TaskScheduler.runningCount--;
                        TaskScheduler.onTaskFinished(key);
                    }
                }
                return;
            case 26:
                Ub.a((Ub) target, (Y) argument);
                return;
            case 27:
                {
                    PlayerEventRelay relay = (PlayerEventRelay) target;
                    AuxEvent event = (AuxEvent) argument;
                    PlayerCore core = relay.player.core;
                    // The event is passed unchanged to the aux listener of the player's core.
                    core.auxListener.handle(event);
                    return;
                }
            case 28:
                {
                    PlayerEventRelay relay = (PlayerEventRelay) target;
                    VideoDimensions videoSize = (VideoDimensions) argument;
                    PlayerCore core = relay.player.core;
                    // The size is stored before event 25 is sent, so a listener that reads
                    // core.videoSize during the event sees the new value.
                    core.videoSize = videoSize;
                    core.listeners.sendEvent(25, new VideoSizeEvent(videoSize));
                    return;
                }
            default:
                PlayerEventRelay relay = (PlayerEventRelay) target;
                MediaCodecSink sink = (MediaCodecSink) argument;
                PlayerCore core = relay.player.core;
                // Reached for kind 29 and any other value not listed above. The sink is stored
                // first, and then event 1017 is dispatched with the current event time.
                core.videoSink = sink;
                AnalyticsDispatcher analytics = core.analytics;
                analytics.dispatch(analytics.currentEventTime(), 1017, new EventAction((byte) 23));
                return;
        }
    }

    /**
     * kind picks the branch in run(); transport is not kept.
     */
    public RunnableTask(Object target, Object argument, Object transport, byte kind) {
        // Builds the same task as the three-argument constructor, so the extra argument has no
        // effect on run.
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
