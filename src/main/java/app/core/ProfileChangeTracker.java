/*
 * Facebook profile tracker that tells the owner's callback to refresh on any current-profile
 * change, and does nothing while that callback is null.
 */
package app.core;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

final class ProfileChangeTracker extends ProfileTracker {

	private ProfileOwner holder;

	ProfileChangeTracker(ProfileOwner owner) {
		this.holder = owner;
	}

	@Override
	protected final void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
		if (holder.callback != null) {
			holder.callback.notifyChanged();
		}
	}

}
