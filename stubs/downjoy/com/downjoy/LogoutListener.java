// Stand-in for the Downjoy SDK (not rebuilt here): told of a logout in its game center.
package com.downjoy;

public interface LogoutListener {
	void onLogoutSuccess();

	void onLogoutError(String errorInfo);
}
