/*
 * Rebuilds a container's children from the current ItemHolder list, arranged according to the
 * layout config, the selected item and the START/END position map. rebuildLayout reads host,
 * items, selectedItem, layoutConfig and positions, so set these fields before calling it. Each
 * call first detaches everything recorded in addedViews and groupViews, then clears both lists and
 * refills them. This is why addViewWithMargin and createGroupLayout must be the only paths that
 * add item views. Without that, a later rebuild could not detach those views.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvaren.colorcamera.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 构建器：根据 style 包装容器并排布子 View。
 * 每次 rebuild 先完整清理上一轮添加的 View，再重建。
 */
public final class RowLayoutBuilder {

    public final ContainerKind location;
    public final BridgeState state;
    public final PositionMap positions;
    public final RemoteConfigSync renderPool;
    /**
     * rebuildLayout does nothing while this is null; its container is the root that children are
     * added to.
     */
    public ContentHost host;
    // 本次 rebuild 重新填充的"已添加子 View"列表
    public final ArrayList<View> addedViews = new ArrayList<>();
    // 保存额外添加的布局壳（组容器 / spacer），用于下轮完全回收
    public final ArrayList<View> groupViews = new ArrayList<>();
    // 待排布的 ItemHolder 列表
    public List<ItemHolder> items = Collections.emptyList();
    // 选中项；非 null 时选中项占满，其余按内容大小，不走常规 style
    public ActiveTarget selectedItem;
    /**
     * When null, rebuildLayout uses style 1, a horizontal orientation and no spacing.
     */
    public ChangeEvent layoutConfig;

    public RowLayoutBuilder(ContainerKind location, BridgeState state,
                            PositionMap positions, RemoteConfigSync renderPool) {
        this.location = location;
        this.state = state;
        this.positions = positions;
        this.renderPool = renderPool;
    }

    // ----------------------------------------------------------------------------------
    // 公共 API
    // ----------------------------------------------------------------------------------

    /**
     * 重建入口：完整清理 + 按 style 重建。
     */
    public final void rebuildLayout() {
        // Items set before a host exists are only laid out by the next call made after host is
        // assigned.
        if (host == null) return;
        ViewGroup container = (ViewGroup) host.container;
        // A child with id content_host, when present, becomes the target instead of the host
        // container itself.
        ViewGroup root = container.findViewById(R.id.content_host);
        if (root != null) container = root;

        // 1. 从旧父容器中移除当前已添加的原始 View
        for (View view : addedViews) {
            // Item views may sit inside a group shell from style 4 rather than in the container,
            // so each one is removed from its own current parent. Re-adding a view that still has
            // a parent would throw on Android.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // 2. 移除所有包装壳（包括之前轮次通过组合加入的 spacer/组布局）
        for (View wrapper : groupViews) {
            // Shells are direct children of the container; their inner item views were already
            // detached in the step above.
            container.removeView(wrapper);
        }
        addedViews.clear();
        groupViews.clear();

        // container 不是 LinearLayout 时降级直接挂载
        if (!(container instanceof LinearLayout)) {
            // Fallback for containers that are not a LinearLayout: items are appended in list
            // order and style, spacing and selection are ignored.
            for (ItemHolder item : items) {
                if (item.itemView != null) {
                    container.addView(item.itemView);
                    addedViews.add(item.itemView);
                }
            }
            return;
        }

        LinearLayout linear = (LinearLayout) container;
        // The local named orientation actually holds layoutConfig.style; its
        // AlbumTypeMapper.typeOf code picks the switch case below.
        int orientation = (layoutConfig != null) ? layoutConfig.style : 1;
        boolean isHorizontal = (layoutConfig == null) || (layoutConfig.orientation == 2); // 2 = 横向
        boolean hasMargin = (layoutConfig != null && layoutConfig.spacing > 0);
        linear.setOrientation(isHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Spacing is given in dp and converted to pixels once here, for example spacing 8 becomes
        // 8 times the display density. It is 0 when there is no config or spacing is not positive,
        // which turns off every margin below.
        int spacePixels = hasMargin ? UiUtils.dpToPx(linear.getContext(), layoutConfig.spacing) : 0;

        // Selection overrides every style: spacing and positions are ignored, and no spacer or
        // group shells are created.
        if (selectedItem != null) {
            // 选中项占满，其余按内容大小；不走常规 style.
            for (ItemHolder it : items) {
                if (it.itemView == null) continue;
                // Reference comparison: only the item whose target is the selected object fills
                // the parent; all others wrap content.
                boolean big = it.target == selectedItem;
                if (big) it.itemView.setClickable(true);
                LinearLayout.LayoutParams lp = big
                        ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                linear.addView(it.itemView, lp);
                addedViews.add(it.itemView);
            }
            return;
        }
        EdgePosition END = EdgePosition.END;
        switch (AlbumTypeMapper.typeOf(orientation)) {
            case 1:
                // 等分：所有项按相同权重平分主轴
                for (ItemHolder item : items) {
                    if (item.itemView == null) continue;
                    // A zero main-axis size with weight 1 splits the space evenly, e.g. three
                    // horizontal items each get one third of the width.
                    linear.addView(item.itemView, new LinearLayout.LayoutParams(
                            isHorizontal ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                            isHorizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, 1f));
                    addedViews.add(item.itemView);
                }
                break;
            case 2: {
                // 两边分布：END 项逆序放在末端，其余放在前端，中间用 spacer 撑开
                List<View> left = new ArrayList<>();
                List<View> right = new ArrayList<>();
                for (ItemHolder item : items) {
                    if (item.itemView == null) continue;
                    // Items with no target, no position map or no entry in the map fall to the
                    // start side; only an explicit END goes right.
                    EdgePosition p = positions != null && item.target != null ?
                            positions.map.get(item.target) : null;
                    if (p == END) right.add(item.itemView);
                    else left.add(item.itemView);
                }
                boolean firstLeft = true;
                for (View v : left) {
                    // The first start-side view gets no margin; each later one gets spacePixels
                    // before it along the main axis.
                    addViewWithMargin(linear, v, !firstLeft, isHorizontal, spacePixels);
                    firstLeft = false;
                }
                if (!left.isEmpty() || !right.isEmpty()) {
                    // The weight-1 spacer absorbs the free space so the END group is pushed
                    // against the far edge. It goes into groupViews, not addedViews, so the next
                    // rebuild discards it.
                    View spacer = new View(linear.getContext());
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(
                            isHorizontal ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                            isHorizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, 1f));
                    linear.addView(spacer);
                    groupViews.add(spacer);
                }
                List<View> rightRev = new ArrayList<>(right.size());
                // Reversing means the first END item in the list ends up at the very end. For
                // example, A(END), B, C(END) is laid out as B, spacer, C, A.
                for (int i = right.size() - 1; i >= 0; i--) rightRev.add(right.get(i));
                boolean firstRight = true;
                for (View v : rightRev) {
                    addViewWithMargin(linear, v, !firstRight, isHorizontal, spacePixels);
                    firstRight = false;
                }
                break;
            }
            case 3: {
                // 居中：中间项按内容大小，其余项按相同权重平分剩余空间
                int n = items.size();
                // center counts null-view entries too: four items give center 2, the third item,
                // which wraps content while the rest share the leftover space by weight. If that
                // item's view is null, every shown view is weighted. No spacing is applied in this
                // style.
                int center = n / 2;
                for (int i = 0; i < n; i++) {
                    View v = items.get(i).itemView;
                    if (v == null) continue;
                    LinearLayout.LayoutParams lp = (i == center)
                            ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            : new LinearLayout.LayoutParams(
                                    isHorizontal ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                                    isHorizontal ? LinearLayout.LayoutParams.WRAP_CONTENT : 0, 1f);
                    linear.addView(v, lp);
                    addedViews.add(v);
                }
                break;
            }
            case 4: {
                // 样式4：始终横向，左右各一个垂直组容器，贴底对齐
                linear.setOrientation(LinearLayout.HORIZONTAL);
                ArrayList<View> left = new ArrayList<>();
                ArrayList<View> right = new ArrayList<>();
                for (ItemHolder item : items) {
                    if (item.itemView == null) continue;
                    EdgePosition p = positions != null && item.target != null ? positions.map.get(item.target) : null;
                    if (p == END) right.add(item.itemView);
                    else left.add(item.itemView);
                }
                // 左组（顺序保留）
                ViewGroup leftGroup = createGroupLayout(linear, left, spacePixels);
                LinearLayout.LayoutParams lgp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Both groups sit 6 dp above the bottom edge and are bottom-aligned within the
                // row.
                lgp.bottomMargin = UiUtils.dpToPx(linear.getContext(), 6);
                lgp.gravity = Gravity.START | Gravity.BOTTOM;
                linear.addView(leftGroup, lgp);
                groupViews.add(leftGroup);
                if (!left.isEmpty() || !right.isEmpty()) {
                    View spacer = new View(linear.getContext());
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(
                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    linear.addView(spacer);
                    groupViews.add(spacer);
                }
                // 右组（END 项逆序）
                ArrayList<View> rightRev = new ArrayList<>(right.size());
                for (int i = right.size() - 1; i >= 0; i--) rightRev.add(right.get(i));
                // Reversed like style 2, so the first END item ends up at the bottom of the right
                // column.
                ViewGroup rightGroup = createGroupLayout(linear, rightRev, spacePixels);
                LinearLayout.LayoutParams rgp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rgp.bottomMargin = UiUtils.dpToPx(linear.getContext(), 6);
                rgp.gravity = Gravity.END | Gravity.BOTTOM;
                linear.addView(rightGroup, rgp);
                groupViews.add(rightGroup);
                break;
            }
            case 5: {
                // 样式5：END 项在前，其余在后，统一按垂直间距排布
                List<View> startList = new ArrayList<>();
                List<View> endList = new ArrayList<>();
                for (ItemHolder item : items) {
                    if (item.itemView == null) continue;
                    EdgePosition p = positions != null && item.target != null ? positions.map.get(item.target) : null;
                    if (p == END) endList.add(item.itemView);
                    else startList.add(item.itemView);
                }
                // The flag is shared by both loops, so only the very first view overall gets no
                // margin. The isHorizontal argument is false, so gaps are always topMargin even
                // when the container is horizontal.
                boolean first = true;
                for (View v : endList) {
                    addViewWithMargin(linear, v, !first, false, spacePixels);
                    first = false;
                }
                for (View v : startList) {
                    addViewWithMargin(linear, v, !first, false, spacePixels);
                    first = false;
                }
                break;
            }
            default: {
                // 未知 style → 逐个添加同时记录 addedViews
                for (ItemHolder item : items) {
                    if (item.itemView == null) continue;
                    // addedViews was cleared above, so its size tells whether this is the first
                    // view added; only later views get the leading margin.
                    addViewWithMargin(linear, item.itemView, addedViews.size() > 0, isHorizontal, spacePixels);
                }
                break;
            }
        }
    }

    // ----------------------------------------------------------------------------------
    // 工具方法
    // ----------------------------------------------------------------------------------

    /**
     * 添加子 View：水平用 marginStart，垂直用 topMargin；needSpacing 为 false 或 spacing<=0 时不加 margin。
     */
    public final void addViewWithMargin(LinearLayout parent, View v, boolean needSpacing,
                                        boolean isHorizontal, int spacingPixels) {
        // Fresh WRAP_CONTENT params replace any params the view had, so sizes set by an earlier
        // style do not carry over.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (needSpacing && spacingPixels > 0) {
            if (isHorizontal) lp.setMarginStart(spacingPixels);
            else lp.topMargin = spacingPixels;
        }
        parent.addView(v, lp);
        // Every view added through here is recorded for removal by the next rebuild, whether its
        // parent is the container or a group shell.
        addedViews.add(v);
    }

    /**
     * 创建垂直组容器并填充 items。
     */
    public final LinearLayout createGroupLayout(LinearLayout parent, ArrayList<View> items, int spacingPixels) {
        // The caller must add the returned group to its parent and record it in groupViews; this
        // method only records the item views inside it.
        LinearLayout group = new LinearLayout(parent.getContext());
        group.setOrientation(LinearLayout.VERTICAL);
        boolean first = true;
        for (View v : items) {
            addViewWithMargin(group, v, !first, false, spacingPixels);
            first = false;
        }
        return group;
    }
}
