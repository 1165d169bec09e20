/*
 * Renders the two-level subject/book list: stage rows of type 0 expand into volume rows of type 1,
 * and the constructor binds each view type to its own layout. Clicking a stage row toggles its
 * children in place through the library's expand and collapse. Clicks on the version label and on
 * volume rows go to the single VersionChangeListener, which may be unset. Because convert casts by
 * view type, any entry of type 0 must be a LevelStageItem and any entry of type 1 a
 * LevelVolumeItem.
 */
package com.dalvolor.student.ui.study.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.R;
import com.dalvolor.student.util.AppTools;

import java.util.List;

/**
 * Describe:
 * 课程列表界面的科目/图书列表适配器
 **/
public class SubjectInfoExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = SubjectInfoExpandableAdapter.class.getSimpleName();

    /**
     * These are the values the item classes return from getItemType, and they key the layouts
     * registered in the constructor.
     */
    public static final int TYPE_LEVEL_STAGE = 0;
    public static final int TYPE_LEVEL_VOLUME = 1;

    /**
     * Optional: both callbacks check for null, so clicks are ignored until
     * setVersionChangeListener has been called.
     */
    private VersionChangeListener versionChangeListener;

    /**
     * Callbacks for the stage's version label, which gets only the stage code, and for a volume
     * row, which gets stage, volume and version fields plus the cover.
     */
    public interface VersionChangeListener {
        void onVersionChangeListener(
                String stage_code
        );

        void onItemClickListener(
                String stage_code,
                String stage_name,
                String volume_code,
                String volume_title,
                String version_code,
                String version_name,
                String volume_cover
        );
    }

    public void setVersionChangeListener(VersionChangeListener versionChangeListener) {
        this.versionChangeListener = versionChangeListener;
    }

    public SubjectInfoExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_STAGE, R.layout.adapter_item_expandable_stage);
        addItemType(TYPE_LEVEL_VOLUME, R.layout.adapter_item_expandable_volume);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_STAGE:
                final LevelStageItem stageItem = (LevelStageItem) item;
                if (item != null && stageItem.stage != null) {
                    holder.setText(R.id.title, stageItem.stage.getStage_name());
                    holder.setText(R.id.tv_version, stageItem.stage.getVersion_name());
                    holder.setText(R.id.tv_count, stageItem.stage.getVolume_count() + " 本图书");

                    // Expanded stages and stages with zero volumes show the version label. A
                    // collapsed stage with volumes shows its count instead, so 5 volumes collapsed
                    // shows "5 本图书".
                    if (stageItem.isExpanded() || stageItem.stage.getVolume_count() == 0) {
                        holder.setVisible(R.id.tv_version, true);
                        holder.setVisible(R.id.tv_count, false);
                    } else {
                        holder.setVisible(R.id.tv_version, false);
                        holder.setVisible(R.id.tv_count, true);
                    }

                    // The position is read at click time, not bind time, because expanding or
                    // collapsing earlier rows shifts this row's adapter position.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = holder.getAdapterPosition();
                            if (stageItem.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    });

                    // The version label is its own click target, so clicking it reports only the
                    // stage code and does not toggle the row.
                    holder.getView(R.id.tv_version).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (versionChangeListener != null)
                                versionChangeListener.onVersionChangeListener(
                                        stageItem.stage.getStage_code());
                        }
                    });
                }
                break;
            case TYPE_LEVEL_VOLUME:
                final LevelVolumeItem volumeItem = (LevelVolumeItem) item;
                holder.setText(R.id.tv, volumeItem.volume.getVolume_name());
                AppTools.loadRoundImg(mContext, volumeItem.volume.getVolume_cover(),
                        (ImageView) holder.getView(R.id.img_corver));

                // Sends the parent stage's code, name and version together with this volume's
                // code, name and cover, in the interface's parameter order.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (versionChangeListener != null)
                            versionChangeListener.onItemClickListener(
                                    volumeItem.stage.getStage_code(),
                                    volumeItem.stage.getStage_name(),
                                    volumeItem.volume.getVolume_code(),
                                    volumeItem.volume.getVolume_name(),
                                    volumeItem.stage.getVersion_code(),
                                    volumeItem.stage.getVersion_name(),
                                    volumeItem.volume.getVolume_cover()
                            );
                    }
                });
                break;
        }
    }
}
