// Stand-in for the Pelvador live SDK's com.pelvador.business.data.UserInfo: the signed-in viewer.
package com.pelvador.business.data;

public class UserInfo {
    public String user_id;
    public String account;
    public String nick_name;
    public String avatar;
}
