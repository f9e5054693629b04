package cn.zenbedex.android.identifier.binding.vivo;

/**
 * Holds a timestamp, a result code and a message for one holder, which is fixed at construction.
 */
class TaskRecord
{
    long timestamp;
    final ContextSingletonHolder holder;
    int code;
    String message;

    TaskRecord(ContextSingletonHolder holder)
    {
        this.holder = holder;
    }
}
