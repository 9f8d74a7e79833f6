// Stand-in for the Downjoy SDK (not rebuilt here): what a login answers.
package com.downjoy;

public record LoginInfo(String getUmid, String getUserName, String getNickName, String getToken, String getMsg) {
}
