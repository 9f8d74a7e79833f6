// Stand-in for the Downjoy SDK (not rebuilt here): how it answers a dialog.
package com.downjoy;

public interface CallbackListener<T> {
	void callback(int statusCode, T result);
}
