package app.core;

import android.database.DataSetObservable;

/**
 * The login screen's observers of the member's Facebook profile; each change reaches them.
 */
abstract class ProfileOwner extends LoginController {
    final DataSetObservable callback = new DataSetObservable();
}
