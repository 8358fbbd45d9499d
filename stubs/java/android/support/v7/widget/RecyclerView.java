// Stand-in for the support library's RecyclerView (no registry here serves it): a GridView that
// binds only the rows on screen, through the Adapter/ViewHolder calls the app makes.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layout) {
        setNumColumns(layout.getSpanCount());
    }

    public void setAdapter(final Adapter adapter) {
        super.setAdapter(new BaseAdapter() {
            private final Map<View, ViewHolder> holders = new WeakHashMap<>();

            {
                adapter.observable = this;
            }

            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                // onCreateViewHolder always gets view type 0 in this stub, while RecyclerView
                // passes the adapter's getItemViewType for the position.
                ViewHolder holder = convertView == null ? adapter.onCreateViewHolder(parent, 0) : holders.get(convertView);
                holders.put(holder.itemView, holder);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private BaseAdapter observable;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * The position is returned as the id in this stub, while RecyclerView.Adapter returns
         * NO_ID by default.
         */
        public long getItemId(int position) {
            return position;
        }

        public final void notifyDataSetChanged() {
            if (observable != null) observable.notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
