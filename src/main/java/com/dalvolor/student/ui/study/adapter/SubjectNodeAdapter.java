/*
 * Renders the chapter list as expandable rows: level-0 chapters (ParentNodeItem), level-1 entries
 * (SubNodeItem) that are either sub-chapters or resources, and flat NodeResourceBean rows of type
 * 2. Clicking a chapter row expands or collapses it in place. A parent with no child rows, and a
 * sub-chapter with no resources, is also reported to the ItemClickListener with its node id,
 * parent id and adapter position. Resource rows pick an icon from FileTypeConfig by their
 * lowercased file type and, when clicked, report the resource id, title, play URL and file type.
 * The listener is optional, and every callback is skipped while it is null.
 */
package com.dalvolor.student.ui.study.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.R;
import com.dalvolor.student.config.FileTypeConfig;
import com.dalvolor.student.model.bean.NodeResourceBean;

import java.util.List;

/**
 * Describe:
 * 课程列表界面的章节列表适配器
 **/
public class SubjectNodeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = SubjectNodeAdapter.class.getSimpleName();

    /**
     * These are the type codes the item classes return from getItemType, and each keys one layout
     * registered in the constructor. Rows of type 2 are cast straight to NodeResourceBean.
     */
    public static final int TYPE_LEVEL_PARENT = 0;
    public static final int TYPE_LEVEL_SUB = 1;
    public static final int TYPE_LEVEL_RESOURCE = 2;

    /**
     * Optional: each call site checks it for null.
     */
    private ItemClickListener itemClickListener;

    /**
     * node_id and parent_id come from the bean's getId and getFid, and pos is the adapter position
     * read at click time.
     */
    public interface ItemClickListener {
        void onParentTitleClick(String node_id, String parent_id, int pos);

        void onSubTitleClick(String node_id, String parent_id, int pos);

        void onResourceClick(String res_id, String res_name, String res_url, String file_type);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SubjectNodeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_PARENT, R.layout.adapter_expandable_item_parent);
        addItemType(TYPE_LEVEL_SUB, R.layout.adapter_expandable_item_sub);
        addItemType(TYPE_LEVEL_RESOURCE, R.layout.adapter_expandable_item_resource);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_PARENT:
                final ParentNodeItem parentNode = (ParentNodeItem) item;
                // The arrow shows the expanded state at bind time: tri_down when expanded,
                // tri_right when collapsed.
                holder.setText(R.id.title, parentNode.node.getTitle())
                        .setImageResource(R.id.iv, parentNode.isExpanded() ? R.mipmap.tri_down : R.mipmap.tri_right);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns a negative value (RecyclerView.NO_POSITION)
                        // when the holder is no longer tied to a row, for example during a layout
                        // change, and such clicks are dropped.
                        int pos = holder.getAdapterPosition();
                        if (pos < 0)
                            return;
                        if (parentNode.isExpanded()) {    //    显示状态
                            collapse(pos);
                        } else {
                            if (parentNode.hasSubItem()) {  //    隐藏状态下，只处理当前节点的子节点的展开
                                expand(pos);
                            } else {    //    没有子节点的项交给监听器处理
                                if (itemClickListener != null)
                                    itemClickListener.onParentTitleClick(parentNode.node.getId(),
                                            parentNode.node.getFid(), pos);
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_SUB:
                final SubNodeItem subNode = (SubNodeItem) item;
                // A SubNodeItem carries either a sub-chapter or a resource. The sub-chapter wins
                // when both are set, and nothing is bound when both are null.
                if (subNode.subNode != null) {
                    // setGone(id, visible) shows the view when visible is true, so this hides the
                    // resource layout and shows the sub-chapter layout, and the resource branch
                    // does the reverse. Both are set every time because holders are reused for
                    // both kinds of row.
                    holder.setGone(R.id.lyt_res, false);
                    holder.setGone(R.id.lyt_sub, true);
                    holder.setText(R.id.title, subNode.subNode.getTitle())
                            .setImageResource(R.id.iv, subNode.isExpanded() ?
                                    R.mipmap.retract : R.mipmap.tract);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = holder.getAdapterPosition();
                            if (subNode == null || pos < 0)
                                return;
                            if (subNode.isExpanded()) {
                                // false is the library's animate flag, so sub-chapters open and
                                // close without animation, unlike parent rows.
                                collapse(pos, false);
                            } else {
                                // The row is expanded first. The listener is told only when the
                                // sub-chapter's resource list is null or empty, and expanding a
                                // row that has no sub-items inserts no rows.
                                expand(pos, false);
                                if (subNode.subNode.getResource() == null
                                        || subNode.subNode.getResource().size() == 0) {
                                    if (itemClickListener != null)
                                        itemClickListener.onSubTitleClick(subNode.subNode.getId(),
                                                subNode.subNode.getFid(),
                                                pos);
                                }
                            }
                        }
                    });
                } else if (subNode.resNode != null) {
                    holder.setGone(R.id.lyt_res, true);
                    holder.setGone(R.id.lyt_sub, false);
                    holder.setText(R.id.res_title, subNode.resNode.getResource_title());
                    // The subtitle is the create time and the size joined by four spaces.
                    holder.setText(R.id.title_desc, subNode.resNode.getCreate_time() + "    " + subNode.resNode.getStudy_resource_size());
                    //根据文件类型显示相应的图标
                    if (subNode.resNode.getFile_type() != null) {
                        // Defaults to 1, which is the first icon: if the lookup throws, the catch
                        // keeps 1. Lowercasing makes "PDF" and "pdf" look up the same key.
                        int fileType = 1;
                        try {
                            fileType = FileTypeConfig.FILE_TYPE_MAP.get(subNode.resNode.getFile_type().toLowerCase());
                        } catch (Exception e) {
                        }
                        // Types 1 to 7 map to ICON_MAP keys 0 to 6, so type 3 uses
                        // ICON_MAP.get(2). Any other value sets no icon.
                        switch (fileType) {
                            case 1:
                                holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(0));
                                break;
                            case 2:
                                holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(1));
                                break;
                            case 3:
                                holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(2));
                                break;
                            case 4:
                                holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(3));
                                break;
                            case 5:
                                holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(4));
                                break;
                            case 6:
                                holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(5));
                                break;
                            case 7:
                                holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(6));
                                break;
                            default:
                                break;
                        }
                    }
                    // Reports the resource id, title, play URL and file type in the interface's
                    // order. Unlike chapter rows, it passes no position and never expands the row.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onResourceClick(subNode.resNode.getResource_id(),
                                        subNode.resNode.getResource_title(),
                                        subNode.resNode.getPlay_url(),
                                        subNode.resNode.getFile_type());
                            }
                        }
                    });
                }
                break;
            case TYPE_LEVEL_RESOURCE:
                final NodeResourceBean resource = (NodeResourceBean) item;
                // Rows without a resource id are left unbound and get no click listener.
                if (resource == null || resource.getResource_id() == null) return;
                // Uses the same subtitle and icon logic as the resource branch of a level-1 row,
                // but the title goes to R.id.title instead of R.id.res_title.
                holder.setText(R.id.title, resource.getResource_title());
                holder.setText(R.id.title_desc, resource.getCreate_time() + "    " + resource.getStudy_resource_size());
                //根据文件类型显示相应的图标
                if (resource.getFile_type() != null) {
                    // The same lookup as above: fileType stays 1 unless the map lookup succeeds.
                    int fileType = 1;
                    try {
                        fileType = FileTypeConfig.FILE_TYPE_MAP.get(resource.getFile_type().toLowerCase());
                    } catch (Exception e) {
                    }
                    switch (fileType) {
                        case 1:
                            holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(0));
                            break;
                        case 2:
                            holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(1));
                            break;
                        case 3:
                            holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(2));
                            break;
                        case 4:
                            holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(3));
                            break;
                        case 5:
                            holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(4));
                            break;
                        case 6:
                            holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(5));
                            break;
                        case 7:
                            holder.setImageResource(R.id.img_corver, FileTypeConfig.ICON_MAP.get(6));
                            break;
                        default:
                            break;
                    }
                }
                // Fires the same callback as a level-1 resource row, so the listener cannot tell
                // the two kinds of row apart.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onResourceClick(resource.getResource_id(),
                                    resource.getResource_title(),
                                    resource.getPlay_url(),
                                    resource.getFile_type());
                        }
                    }
                });
                break;
        }
    }
}
