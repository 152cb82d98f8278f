/*
 * Builds the Play services Api descriptor API once, at class load, from a new client key and a
 * CallbackFactory client builder.
 */
package app.norleria;

import clients.CallbackFactory;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

public abstract class NorleRiaApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        CallbackFactory clientBuilder = new CallbackFactory(3);
        API = new Api("NorleRia.API", clientBuilder, clientKey);
        new zzal();
    }
}
