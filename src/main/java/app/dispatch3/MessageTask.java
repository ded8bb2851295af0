/*
 * Runs one of four jobs chosen by kind, and source, item and extra mean different things in each.
 * Kind 0 routes a message to the bus channel for its namespace, and the default kind does the same
 * through a client listener's client. Kind 1 sends an acknowledgement for an incoming message
 * event and attaches a listener built from a latch. Kind 2 runs a callable and posts its result
 * through a handler.
 */
package app.dispatch3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import async.ResultCallable;
import async.ResultSink;
import app.bridge.Channel2;
import bridge.ClientListener;
import app.bridge.NamespaceClient;
import http.ExecutorHolder;
import http.Format;
import http.MessageEvent;
import http.MessageRequest;
import post.PostRunnable;
import session.CastSession;
import tasks.CompletionListener;
import tasks.Task;
import tasks.Tasks;

public final class MessageTask implements Runnable {

    public final int kind;
    public Object source;
    public Object item;
    public Object extra;

    /**
     * This sets kind 2 and leaves every field null, so source, item and extra must be assigned
     * before run.
     */
    public MessageTask() {
        this.kind = 2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Delivers a message to the channel registered for its namespace
                MessageBus bus = (MessageBus) source;
                String namespace = (String) item;
                String message = (String) extra;
                Channel2 channel;
                // The lookup holds the map's lock, but onMessage is called after the lock is
                // released.
                synchronized (bus.channels) {
                    channel = (Channel2) bus.channels.get(namespace);
                }
                // A missing channel means the message is logged and dropped, not kept for later.
                if (channel != null) {
                    ((CastSession) channel).onMessage(message);
                } else {
                    Object[] args = {namespace};
                    MessageBus.logger.log("Discarded message for unknown namespace '%s'", args);
                }
                break;
            }
            case 1: {
                // Ack task
                MessageEvent event = (MessageEvent) item;
                CountDownLatch latch = (CountDownLatch) extra;
                Context context = (Context) source;

                Intent intent = event.intent;
                // The "google.message_id" extra is preferred, with "message_id" as the fallback,
                // so both missing leaves null.
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }

                Task task;
                // TextUtils.isEmpty treats null and "" alike, so no ack is sent and a task already
                // completed with null is used instead.
                if (TextUtils.isEmpty(messageId)) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle ackData = new Bundle();
                    intent = event.intent;
                    String id = intent.getStringExtra("google.message_id");
                    if (id == null) {
                        id = intent.getStringExtra("message_id");
                    }
                    ackData.putString("google.message_id", id);
                    intent = event.intent;
                    Integer productId = null;
                    // getIntExtra cannot tell an absent extra from 0, so the product id goes into
                    // the ack only when the extra is present.
                    if (intent.hasExtra("google.product_id")) {
                        productId = Integer.valueOf(intent.getIntExtra("google.product_id", 0));
                    }
                    if (productId != null) {
                        ackData.putInt("google.product_id", productId.intValue());
                    }
                    ackData.putBoolean("supports_message_handled", true);
                    Format format = Format.getInstance(context);
                    MessageRequest request;
                    // Reading and incrementing the counter under format's lock gives each request
                    // its own id. For example, counter 5 gives request id 5 and leaves the counter
                    // at 6.
                    synchronized (format) {
                        int requestId = format.counter;
                        format.counter++;
                        request = new MessageRequest(requestId, 2, ackData, 0);
                    }
                    task = format.send(request);
                }
                // Both paths attach the same kind of listener, run on ExecutorHolder.executor when
                // the task completes.
                task.addListener(ExecutorHolder.executor, new CompletionListener(latch));
                break;
            }
            case 2: {
                // Runs the callable and posts its result, or null if it threw
                Object callable = source;
                Object result = null;
                // An Exception from call is swallowed, so the sink then receives null, but other
                // Throwables still propagate.
                try {
                    result = ((ResultCallable) callable).call();
                } catch (Exception ignored) {
                }
                ResultSink sink = (ResultSink) item;
                Handler handler = (Handler) extra;
                // Posting hands the result to the handler's thread instead of delivering it on the
                // thread running this task.
                handler.post(new PostRunnable(14, sink, result));
                break;
            }
            default: {
                // Delivers a message to the client's channel registered for its namespace
                ClientListener listener = (ClientListener) source;
                HashMap map = listener.client.channels;
                String namespace = (String) item;
                Channel2 channel;
                synchronized (map) {
                    channel = (Channel2) listener.client.channels.get(namespace);
                }
                if (channel != null) {
                    String message = (String) extra;
                    ((CastSession) channel).onMessage(message);
                } else {
                    NamespaceClient.logger.log("Discarded message for unknown namespace '%s'", namespace);
                }
                break;
            }
        }
    }

    /**
     * The fields expected per kind are: 0 takes bus, namespace, message; 1 takes context, event,
     * latch; 2 takes callable, sink, handler; any other kind takes client listener, namespace,
     * message.
     */
    public MessageTask(int kind, Object source, Object item, Object extra) {
        this.kind = kind;
        this.source = source;
        this.item = item;
        this.extra = extra;
    }
}
