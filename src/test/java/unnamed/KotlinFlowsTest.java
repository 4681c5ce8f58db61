/*
 * Runs coroutine-based helpers from plain Java tests. run blocks the test thread in runBlocking
 * and hands each lambda the scope and continuation, which the lambda passes straight to the
 * suspend call under test. The tests cover a channel-backed flow, a send outcome before and after
 * a channel is closed, a scope that refuses work once closed, and the ordered children of a job.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.*;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

public class KotlinFlowsTest {
    @SuppressWarnings("unchecked")
    static Object run(Function2<CoroutineScope, Continuation, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void channels() throws Exception {
        // The producer block gets the channel as its scope and sends one element, which toList
        // then collects.
        ChannelBackedFlow flow = new ChannelBackedFlow((scope, c) -> ((SendChannel<Object>) scope).send("a", (Continuation) c));
        assertEquals(List.of("a"), run((s, c) -> FlowKt.toList(flow, new ArrayList<>(), c)));

        // Capacity 1 lets the first send finish without a receiver, so its outcome holds Unit.
        Channel<Object> channel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
        ChannelOutcome sent = (ChannelOutcome) run((s, c) -> new SharedPreferencesSuspendTask(new ElementSink(channel), "x", null, (byte) 1).invoke(s, c));
        assertSame(Unit.INSTANCE, sent.getValue());
        // After close with a cause, a send reports ChannelClosed carrying that same exception.
        channel.close(new IllegalStateException("gone"));
        ChannelOutcome closed = (ChannelOutcome) run((s, c) -> new SharedPreferencesSuspendTask(new ElementSink(channel), "y", null, (byte) 1).invoke(s, c));
        assertEquals("gone", ((ChannelClosed) closed.getValue()).getCause().getMessage());
    }

    @Test
    public void closableScope() throws Exception {
        ClosableScope scope = new ClosableScope(Dispatchers.getDefault(), c -> "done");
        assertEquals("done", run((s, c) -> scope.execute(c)));
        scope.close();
        // close is permanent: the next execute throws instead of running the block.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run((s, c) -> scope.execute(c)));
        assertEquals("This scope has already been closed.", e.getMessage());
    }

    @Test
    public void jobChildren() throws Exception {
        JobChildren job = new JobChildren();
        job.attachChild("a");
        assertEquals(List.of("a"), run((s, c) -> job.children(c)));
        job.attachChild("b");
        job.attachChild("c");
        // children lists every attached child in attach order, including children added after an
        // earlier read.
        assertEquals(List.of("a", "b", "c"), run((s, c) -> job.children(c)));
    }
}
