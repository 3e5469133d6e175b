// Stands in for the Doralytics SDK's holder of the stats API.
package com.calldorado.doralytics.sdk.network;

public final class StatsApiProvider {

    public static final StatsApiProvider INSTANCE = new StatsApiProvider();

    public final StatsNetworkAPI api = ApiClients.create(StatsNetworkAPI.class);
}
