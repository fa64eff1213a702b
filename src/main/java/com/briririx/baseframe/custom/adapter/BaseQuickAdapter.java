/*
 * A RecyclerView adapter whose subclasses only fill rows through convert. Adapter positions run as
 * an optional header slot, then the data rows, then an optional footer slot; each slot is one
 * LinearLayout holding all headers or all footers, and getHeaderLayoutCount is subtracted wherever
 * an adapter position becomes a data index. The holder class is found by reflection from the
 * subclass's generic arguments. For a GridLayoutManager, a span lookup is installed on attach, or
 * posted after a holder is created, so the slots fill whole rows.
 */
package com.briririx.baseframe.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类只需实现 convert 把一条数据填进一行。
 * <p>
 * 所有头部视图放在同一个头部容器里，占适配器第 0 个位置；所有尾部视图放在同一个尾部容器里，占最后一个位置。
 * 点击回调里的 position 都是数据下标（已去掉头部）。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View types of the two slots; data rows use getDefItemViewType, which gives 0 unless
     * overridden.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;

    /**
     * Set from the RecyclerView on attach and again from the parent in onCreateViewHolder, before
     * getItemView needs the inflater.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Never null: the constructor and setNewData both replace null with an empty ArrayList.
     */
    protected List<T> mData;

    /**
     * Created by the first addHeaderView or addFooterView; a container with no children counts as
     * no slot.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * 整行点击，position 为数据下标
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * 行内子控件点击（子控件需在 convert 里 addOnClickListener），position 为数据下标
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        // The list is held, not copied, so outside changes show up here but still need a notify
        // call to reach the screen.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 把 item 的内容填进 helper 对应的行
     */
    protected abstract void convert(K helper, T item);

    // ---------------- 数据 ----------------

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * 数据下标 position 处的数据，越界时返回 null
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * 换成新的数据列表（直接持有该列表，null 视为空列表）
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        try {
            // A read-only or fixed-size list throws here; the fallback copies it into an
            // ArrayList, after which the adapter no longer shares the caller's list.
            mData.add(data);
        } catch (UnsupportedOperationException e) {
            // 传进来的是只读列表时改用自己的副本
            mData = new ArrayList<>(mData);
            mData.add(data);
        }
        // The new item is the last data row: with a header and 3 old items it lands at adapter
        // position 4.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, @NonNull T data) {
        try {
            mData.add(position, data);
        } catch (UnsupportedOperationException e) {
            mData = new ArrayList<>(mData);
            mData.add(position, data);
        }
        notifyItemInserted(position + getHeaderLayoutCount());
        // mData.size() - position covers the inserted row and every row after it, all of which
        // moved by one.
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int oldSize = mData.size();
        try {
            mData.addAll(newData);
        } catch (UnsupportedOperationException e) {
            mData = new ArrayList<>(mData);
            mData.addAll(newData);
        }
        // Rows are announced from where the old data ended, shifted past the header slot.
        notifyItemRangeInserted(oldSize + getHeaderLayoutCount(), newData.size());
    }

    /**
     * 删除数据下标 position 处的数据
     */
    public void remove(int position) {
        // Out-of-range indexes are ignored instead of throwing.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        try {
            mData.remove(position);
        } catch (UnsupportedOperationException e) {
            mData = new ArrayList<>(mData);
            mData.remove(position);
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // 后面的数据行位置都前移了一位，刷新它们（序号等依赖位置的内容）；尾部不动
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    // ---------------- 头部 / 尾部 ----------------

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = createWrapLayout(header.getContext());
        }
        // Only the first header makes the slot appear, so only then is an insertion reported;
        // later headers just grow the existing container.
        boolean first = mHeaderLayout.getChildCount() == 0;
        mHeaderLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = createWrapLayout(footer.getContext());
        }
        boolean first = mFooterLayout.getChildCount() == 0;
        mFooterLayout.addView(footer);
        // Read after adding, so getItemCount already counts the footer and its last index is the
        // footer slot.
        if (first) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    /**
     * 有头部视图时为 1（所有头部共用一个位置），否则为 0
     */
    public int getHeaderLayoutCount() {
        // All headers share one position, so three headers still give 1.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private LinearLayout createWrapLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Full-width RecyclerView layout params let the container serve directly as a row's
        // itemView.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---------------- 监听 ----------------

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 2 items: 0 is HEADER_VIEW, 1 and 2 use the types of data indexes 0 and
        // 1, and 3 is FOOTER_VIEW.
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    /**
     * 数据行的类型，position 为数据下标；子类可按数据返回不同类型
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        // Covers a grid manager set after the adapter, which onAttachedToRecyclerView could not
        // see.
        if (parent instanceof RecyclerView) {
            postSpanSizeLookup((RecyclerView) parent);
        }
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // The one container is reused by each new header holder, so it is first taken off
                // any earlier parent, since a view can have only one parent.
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                // Only data rows get the row click listener.
                bindViewClickListener(holder);
                break;
        }
        // Every holder, header and footer included, is given this adapter.
        holder.setAdapter(this);
        return holder;
    }

    /**
     * 创建数据行的 ViewHolder，默认用 mLayoutResId
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    private View detach(View view) {
        // 头/尾容器只有一个，若还挂在旧的行上先摘下来
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private void bindViewClickListener(final K holder) {
        // The position is read at click time, so a row moved since binding reports its current
        // index; NO_POSITION, as during removal, drops the click.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            // Header and footer already hold their views; nothing to bind.
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so partial updates always rebind the whole row.
        onBindViewHolder(holder, position);
    }

    /**
     * 按子类声明的泛型 K 创建 ViewHolder；拿不到时用 BaseViewHolder
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            K holder = newHolder(holderClass, view);
            if (holder != null) {
                return holder;
            }
        }
        return (K) new BaseViewHolder(view);
    }

    /**
     * Walks up from the concrete class and returns the first generic argument that is a
     * BaseViewHolder subclass: for MyAdapter extends BaseQuickAdapter<User, MyHolder>, User is
     * skipped and MyHolder returned. Arguments left as type variables are neither Class nor
     * ParameterizedType, so the walk moves to the next superclass.
     */
    private Class<?> findHolderClass() {
        Class<?> c = getClass();
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = null;
                    if (arg instanceof Class) {
                        raw = (Class<?>) arg;
                    } else if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                        raw = (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private K newHolder(Class<?> holderClass, View view) {
        try {
            Constructor<?> constructor;
            // A non-static inner class's constructor takes its outer instance as a hidden first
            // parameter, so the enclosing class must be one this adapter is an instance of.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                // 非静态内部类需要外部实例，这里只支持外部类就是本适配器的情况
                Class<?> outer = holderClass.getEnclosingClass();
                if (outer == null || !outer.isInstance(this)) {
                    return null;
                }
                constructor = holderClass.getDeclaredConstructor(outer, View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------- 网格下头尾整行 ----------------

    /**
     * 这种类型的行在网格里占满整行
     */
    protected boolean isFixedViewType(int viewType) {
        // Subclasses may add types; FullSpanLookup and onViewAttachedToWindow both ask here.
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        installSpanSizeLookup(recyclerView);
    }

    /**
     * 给网格布局装上整行规则，返回是否新装了
     */
    private boolean installSpanSizeLookup(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return false;
        }
        final GridLayoutManager gridManager = (GridLayoutManager) manager;
        GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
        // Already this adapter's lookup, so nothing changes; a lookup owned by another adapter
        // gets wrapped instead.
        if (old instanceof FullSpanLookup && ((FullSpanLookup) old).owner == this) {
            return false;
        }
        // The previous lookup is kept as origin, so rows of other types keep their old span sizes.
        gridManager.setSpanSizeLookup(new FullSpanLookup(this, gridManager, old));
        return true;
    }

    /**
     * 先设适配器、后设网格布局时 onAttachedToRecyclerView 装不上整行规则。
     * 这里正处于布局过程中，中途换规则会让 GridLayoutManager 算错，所以放到布局之后再装并重新布局。
     */
    private void postSpanSizeLookup(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager.SpanSizeLookup current = ((GridLayoutManager) manager).getSpanSizeLookup();
        if (current instanceof FullSpanLookup && ((FullSpanLookup) current).owner == this) {
            return;
        }
        recyclerView.post(() -> {
            // The adapter may have been replaced before the post runs; requestLayout follows only
            // a fresh install.
            if (recyclerView.getAdapter() == BaseQuickAdapter.this && installSpanSizeLookup(recyclerView)) {
                recyclerView.requestLayout();
            }
        });
    }

    /**
     * 头、尾（以及子类指定的类型）占满整行，其余行沿用原来的规则
     */
    private static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final BaseQuickAdapter<?, ?> owner;
        final GridLayoutManager manager;
        final GridLayoutManager.SpanSizeLookup origin;

        FullSpanLookup(BaseQuickAdapter<?, ?> owner, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup origin) {
            this.owner = owner;
            this.manager = manager;
            // Wrapping another FullSpanLookup reuses its origin, so wrappers never stack into a
            // chain.
            this.origin = origin instanceof FullSpanLookup ? ((FullSpanLookup) origin).origin : origin;
        }

        @Override
        public int getSpanSize(int position) {
            // Positions outside the adapter get span 1 instead of asking getItemViewType about an
            // invalid index.
            if (position < 0 || position >= owner.getItemCount()) {
                return 1;
            }
            if (owner.isFixedViewType(owner.getItemViewType(position))) {
                return manager.getSpanCount();
            }
            return origin != null ? origin.getSpanSize(position) : 1;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so the full-span flag is set on the attached
            // holder's layout params instead.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
