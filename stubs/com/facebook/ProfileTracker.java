// Stand-in for the Facebook SDK's ProfileTracker (a sign-in service): hears profile changes; with
// no Facebook login here, none happens.
package com.facebook;

public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
