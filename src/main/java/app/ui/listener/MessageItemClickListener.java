/*
 * Opens the detail screen for a tapped system message. The message is passed as a Serializable
 * under the key "message". Long presses return false and are left unhandled.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.ItemEvents;

import com.talnoria.lubanjob.activity.SystemMessageActivity;
import com.talnoria.lubanjob.activity.message.MessageDetailActivity;

public class MessageItemClickListener implements ItemEvents.OnItemClickListener{

    public final SystemMessageActivity activity;

    public MessageItemClickListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bundle = new Bundle();
        // The position indexes messageList directly, so that list must match the rows the adapter
        // shows.
        bundle.putSerializable("message", activity.messageList.get(position));
        activity.navigateTo(MessageDetailActivity.class, bundle);
    }
}
