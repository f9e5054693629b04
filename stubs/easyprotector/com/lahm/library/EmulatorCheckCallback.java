package com.lahm.library;

/**
 * Stand-in for EasyProtector's EmulatorCheckCallback (com.lahm.library, not served): told what
 * the emulator check found.
 */
public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
