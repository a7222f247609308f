/*
 * Shows each device's uuid as a plain TextView row; callers replace devices and call refresh to
 * redraw every row.
 */
package billing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/** Lists the account's devices by id. */
public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so the list shows no rows before any data arrives.
     */
    public List<Device> devices = Collections.emptyList();
    public final View emptyView;

    public DeviceAdapter(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Rebinds all rows, since no finer change is known.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(devices.get(position).getUuid());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
