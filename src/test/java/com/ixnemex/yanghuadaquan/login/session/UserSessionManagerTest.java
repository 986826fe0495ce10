/*
 * Checks the session kept by UserSessionManager in preferences: after logout there is none, saving
 * a UserInfo2 parsed from JSON makes isLoggedIn true and getUid return its uid, and a second
 * logout clears both the flag and the stored user.
 */
package com.ixnemex.yanghuadaquan.login.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {
    @Test
    public void sessionIsKeptInPreferencesUntilLogout() {
        UserSessionManager.logout();
        assertFalse(UserSessionManager.isLoggedIn());
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"42\",\"username\":\"rose\"}", UserInfo2.class));
        assertTrue(UserSessionManager.isLoggedIn());
        assertEquals("42", UserSessionManager.getUid());
        UserSessionManager.logout();
        assertFalse(UserSessionManager.isLoggedIn());
        assertNull(UserSessionManager.getUserInfo());
    }
}
