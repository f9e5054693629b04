package cn.zenbedex.android.collect.task;

/**
 * One SIM slot as the SIM provider reports it: slot index, display name, ICCID and operator.
 */
final class SlotRecord {
    private final int slot;
    private final String first;
    private final String second;
    private final String third;

    SlotRecord(int slot, String first, String second, String third) {
        this.slot = slot;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    int getSlot() {
        return slot;
    }

    String getFirst() {
        return first;
    }

    String getSecond() {
        return second;
    }

    String getThird() {
        return third;
    }
}
