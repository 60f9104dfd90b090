/*
 * Feeds a list of Item rows to a RecyclerView, inflating the layout id given to the constructor
 * for each row. It writes an Item's cell type, count and percentage strings into three TextViews.
 * The list is kept by reference, not copied, so whatever the caller puts in it is what gets
 * counted and bound. Each ViewHolder looks its three views up once when the row is inflated, and
 * onBindViewHolder only sets text on them as rows are reused.
 */
package tech.garvivia.wbccounter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.garvivia.wbccounter.R;
import tech.garvivia.wbccounter.pojos.Item;

public class ItemArrayAdapter extends RecyclerView.Adapter<ItemArrayAdapter.ViewHolder> {
    private ArrayList<Item> itemList;
    private int listItemLayout;

    public ItemArrayAdapter(int layoutId, ArrayList<Item> itemList) {
        listItemLayout = layoutId;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's XML layout parameters apply
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(listItemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.cellType.setText(itemList.get(position).getCellType());
        holder.cellCount.setText(itemList.get(position).getCellCount());
        holder.percentage.setText(itemList.get(position).getPercentage());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * The row layout must contain views with ids cell_type, cell_count and percentage; otherwise
     * these fields stay null and the first bind throws.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView cellType, cellCount, percentage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            cellType = itemView.findViewById(R.id.cell_type);
            cellCount = itemView.findViewById(R.id.cell_count);
            percentage = itemView.findViewById(R.id.percentage);
        }

        @Override
        public void onClick(View v) {
            new StringBuilder().append("onClick ").append(getLayoutPosition()).append(" ").append(cellType.getText()).append(" ").append(cellCount.getText()).append(" ").append(percentage.getText());
        }
    }
}
