/*
 * Keeps a single process-wide registry that maps a long key to an album data source and forwards
 * list, paging, scroll and view queries to the source under that key. Each forwarding method looks
 * up the key first. For a key that is not registered, or a negative position, it returns null,
 * false or "" or does nothing instead of calling the source.
 */
package com.app.tideswing.widget.album.control;

import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.app.tideswing.model.AlbumListBean;

import java.util.HashMap;

public class AlbumControl {

    /**
     * Both this field and getInstance return the one object held by Holder.
     */
    public static final AlbumControl instance = getInstance();

    public static AlbumControl getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final AlbumControl INSTANCE = new AlbumControl();
    }

    private AlbumControl() {
    }

    /**
     * An entry stays until removeControlAlbum is called with the same key, so a registering caller
     * must remove it when done.
     */
    private HashMap<Long, ControlAlbum> controlAlbums = new HashMap<>();

    //增加实现类
    public void putControlAlbum(ControlAlbum controlAlbum, long currentTime) {
        if (controlAlbum == null) {
            return;
        }

        //如果存在直接返回不替换
        if (controlAlbums.containsKey(currentTime)) {
            return;
        }
        controlAlbums.put(currentTime, controlAlbum);
    }

    //移除实现类
    public void removeControlAlbum(long currentTime) {
        // Removing a key that is not present is a no-op.
        if (controlAlbums.containsKey(currentTime)) {
            controlAlbums.remove(currentTime);
        }
    }

    public ObservableArrayList<AlbumListBean.ListBean> getAlbumList(long currentTime) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return null;
        }
        return controlAlbum.getAlbumList();
    }

    public void tryLoadMore(long currentTime) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return;
        }
        controlAlbum.tryLoadMore();
    }

    public boolean getIsCanLoadMore(long currentTime) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return false;
        }
        return controlAlbum.getIsCanLoadMore();
    }

    public String getCannotLoadMoreMsg(long currentTime) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return "";
        }
        return controlAlbum.getCannotLoadMoreMsg();
    }

    public boolean getIsLoading(long currentTime) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return false;
        }
        return controlAlbum.getIsLoading();
    }


    public void scrollToPosition(long currentTime, int position) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return;
        }
        // Negative positions stop here; upper bounds are left to the source.
        if (position < 0) {
            return;
        }
        controlAlbum.scrollToPosition(position);
    }

    public View getSrcView(long currentTime, int pos) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return null;
        }
        if (pos < 0) {
            return null;
        }
        return controlAlbum.getSrcView(pos);
    }

    public AlbumListBean.ListBean getAlbumBean(long currentTime, int position) {
        ControlAlbum controlAlbum = controlAlbums.get(currentTime);
        if (controlAlbum == null) {
            return null;
        }
        if (position < 0) {
            return null;
        }
        return controlAlbum.getAlbumBean(position);
    }

    //相册的接口
    public interface ControlAlbum {
        ObservableArrayList<AlbumListBean.ListBean> getAlbumList();

        void tryLoadMore();

        boolean getIsCanLoadMore();

        String getCannotLoadMoreMsg();

        boolean getIsLoading();

        void scrollToPosition(int position);

        View getSrcView(int pos);

        AlbumListBean.ListBean getAlbumBean(int position);
    }
}
