// Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResult); not the real library.
package com.google.firebase.iid;

/**
 * What FirebaseInstanceId.getInstanceId() completes with.
 */
public interface InstanceIdResult {

    String getToken();
}
