/*
 * Counts the calls RetryInterceptor lets through for one request. A second interceptor after it
 * counts each call and answers with the next queued status code, so no network is used.
 */
package app.auth3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class RetryInterceptorTest {
    /** Calls made for one request whose answers are codes, in turn (the last one repeats). */
    private static int calls(Request request, Integer... codes) throws IOException {
        // The last code repeats. For example, with (500, 200) the first answer is 500 and every
        // later one is 200.
        Queue<Integer> answers = new ArrayDeque<>(Arrays.asList(codes));
        // A one-element array lets the lambda increment the count.
        int[] made = {0};
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor())
                .addInterceptor(chain -> {
                    made[0]++;
                    int code = answers.size() > 1 ? answers.remove() : answers.peek();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(code).message("").body(ResponseBody.create("", null)).build();
                }).build();
        // Closing the response releases its body.
        client.newCall(request).execute().close();
        return made[0];
    }

    @Test
    public void retriesAFailingCallAtMostTwiceExceptAfterA403OrForAUserPost() throws IOException {
        Request get = new Request.Builder().url("http://localhost/api/user").build();
        Request post = new Request.Builder().url("http://localhost/api/user").post(RequestBody.create("{}", null)).build();
        Request otherPost = new Request.Builder().url("http://localhost/api/users").post(RequestBody.create("{}", null)).build();

        assertEquals(3, calls(get, 500));
        assertEquals(2, calls(get, 500, 200));
        assertEquals(1, calls(get, 204));
        // A 403 as the first answer stops retrying at once.
        assertEquals(1, calls(get, 403));
        // A 403 on a retry does not stop it: 500 then 403 still gives three calls.
        assertEquals(3, calls(get, 500, 403));
        // A POST to /api/user is never retried, while a POST to the differently named /api/users
        // gets the usual two retries.
        assertEquals(1, calls(post, 500));
        assertEquals(3, calls(otherPost, 500));
    }
}
