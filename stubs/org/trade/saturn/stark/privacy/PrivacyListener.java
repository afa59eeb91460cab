// Stand-in for the privacy SDK's consent callbacks.
package org.trade.saturn.stark.privacy;

public interface PrivacyListener {

    void onAgreed();

    void onDisAgreed();
}
