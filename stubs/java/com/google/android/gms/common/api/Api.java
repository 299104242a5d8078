// Stand-in for Google Play services' Api (the Play services clients need the Play services app, which
// this host lacks): names a service a GoogleApiClient is built for.
package com.google.android.gms.common.api;

/**
 * A Play services API, such as {@code LocationServices.API}.
 */
public final class Api {
}
