/*
 * Checks SignInAddIntegral.addIntegralCloud against the test backend. Each call sends a signed log
 * for an action and stores the service's answer in SpUtils under a key made of the category, the
 * event and, when activityId is set, the activity. Before each test the sign base URL points at
 * the test server, and the static client, the activity id and the stored answers are reset,
 * because these statics outlive a single test.
 */
package com.dravator.client.auto;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.dravator.basic.BackendTestBase;
import com.dravator.client.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInAddIntegralTest extends BackendTestBase {
    @Before
    public void pointAtTheBackend() {
        // commit writes synchronously, so the URL is in place before the first call reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sign_api_base_url", server.url()).commit();
        SignInAddIntegral.setRetrofit(null);
        SignInAddIntegral.activityId = null;
        SpUtils.getInstance().sp.edit().clear().commit();
    }

    private String stored(String key) {
        // An empty string means no answer was stored for the key.
        return SpUtils.getInstance().sp.getString(key, "");
    }

    @Test
    public void aPraiseIsLoggedAsLikeOnceAndSkippedOnceTheServiceSaysDone() throws Exception {
        // A praise is logged with the action like and stored under the EVENT_like key.
        SignInAddIntegral.addIntegralCloud("news", "1", "praise", "0123456789abcdef", "app-key-1", "secret-1", false);
        waitFor(() -> stored("news:EVENT_like").contains("\"status\":200"));
        JsonObject log = server.signLogs().get(0).getAsJsonObject();
        assertEquals("like", log.get("action").getAsString());
        assertEquals("1", log.get("userId").getAsString());

        SignInAddIntegral.addIntegralCloud("news", "1", "praise", "0123456789abcdef", "app-key-1", "secret-1", false);
        // The second praise of the day is answered with status 590.
        waitFor(() -> stored("news:EVENT_like").contains("\"status\":590"));
        // today's answer was 590: the next one is not sent
        SignInAddIntegral.addIntegralCloud("news", "1", "praise", "0123456789abcdef", "app-key-1", "secret-1", false);
        // Setting activityId adds ACTIVITY_7 to the storage key.
        SignInAddIntegral.activityId = "7";
        SignInAddIntegral.addIntegralCloud("news", "1", "read", "0123456789abcdef", "app-key-1", "secret-1", false);
        waitFor(() -> stored("news:EVENT_read:ACTIVITY_7").contains("\"status\":200"));
        // Three logs, like, like and read, show that the praise after the 590 answer sent nothing.
        assertEquals(3, server.signLogs().size());
        assertEquals("read", server.signLogs().get(2).getAsJsonObject().get("action").getAsString());
    }

    @Test
    public void aWrongSecretFailsTheSignatureAndOtherActionsSendNothing() throws Exception {
        // A follow sends no log and stores no answer, while a share signed with the wrong secret
        // is refused with 403 and leaves no log either.
        SignInAddIntegral.addIntegralCloud("news", "1", "follow", "0123456789abcdef", "app-key-1", "secret-1", false);
        SignInAddIntegral.addIntegralCloud("news", "1", "share", "0123456789abcdef", "app-key-1", "not-the-secret", false);
        waitFor(() -> stored("news:EVENT_share").contains("\"status\":403"));
        assertEquals("", stored("news:EVENT_follow"));
        assertEquals(0, server.signLogs().size());
    }
}
