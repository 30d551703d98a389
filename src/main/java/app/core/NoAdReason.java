package app.core;

/**
 * Why a slot's last show request got no ad, as ConfigRegistry keeps it per slot: CFG a config
 * error (its code is the slot's version there), NT no network, MM low memory, TU a slot that was
 * never loaded, NF no network filled.
 */
public enum NoAdReason {
    CFG,
    NT,
    MM,
    TU,
    NF
}
