// Stand-in for the Downjoy SDK (not rebuilt here): told when init is complete.
package com.downjoy;

public interface InitListener {
	void onInitComplete();
}
