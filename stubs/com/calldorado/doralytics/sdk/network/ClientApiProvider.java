// Stands in for the Doralytics SDK's holder of the client API.
package com.calldorado.doralytics.sdk.network;

public final class ClientApiProvider {

    public static final ClientApiProvider INSTANCE = new ClientApiProvider();

    public final ClientNetworkAPI api = ApiClients.create(ClientNetworkAPI.class);
}
