// Stand-in for the Facebook SDK's Profile (a sign-in service): the member's Facebook profile.
package com.facebook;

public final class Profile {
}
