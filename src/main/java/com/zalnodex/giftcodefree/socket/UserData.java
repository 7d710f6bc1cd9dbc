/*
 * Callbacks MSocket invokes for decoded user_update and admin_data events, registered through
 * onAdminMessage.
 */
package com.zalnodex.giftcodefree.socket;

import com.zalnodex.giftcodefree.models.User;

public interface UserData {
    void ggUpdate(int gg);

    void userUpdate(User user);

    void command(String s);

    void onMessage(GameMessage message);
}
