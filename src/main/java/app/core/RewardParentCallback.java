package app.core;

/**
 * The fragment that holds a RewardPointFragment; a pull on the card asks it to reload.
 */
interface RewardParentCallback {
    void refresh();
}
