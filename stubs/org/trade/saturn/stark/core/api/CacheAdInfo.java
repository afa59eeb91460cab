// Stand-in for the mediation SDK's description of a shown ad: its unit id.
package org.trade.saturn.stark.core.api;

public class CacheAdInfo {

    private final String mUnitId;

    public CacheAdInfo(String unitId) {
        mUnitId = unitId;
    }

    @Override
    public String toString() {
        return mUnitId;
    }
}
