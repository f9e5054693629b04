/*
 * Exposes the device's build tags as a collect-task data source from one shared static instance.
 */
package cn.zenbedex.android.collect.task;

final class TagsProvider implements CollectTask.DataProvider {
    private static TagsProvider INSTANCE = new TagsProvider();

    static TagsProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getData() {
        return DataCollector.getBuildTags();
    }
}
