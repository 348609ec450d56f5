package org.evdeno.wei.vlife.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.evdeno.wei.vlife.AppTest;
import org.evdeno.wei.vlife.MainActivity;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.MessageListModel;
import org.evdeno.wei.vlife.user.messageActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** I1: the home's messages; a tapped one opens its device and is read; all are marked read at once. */
public class MessageTest extends AppTest {
    @Test
    public void messagesOpenTheirDeviceAndAreMarkedRead() {
        MainActivity main = logIn();
        main.findViewById(R.id.message_click).performClick();
        Activity messages = follow(main);
        RecyclerView list = messages.findViewById(R.id.messagelist);
        BaseQuickAdapter<MessageListModel, ?> adapter = (BaseQuickAdapter<MessageListModel, ?>) list.getAdapter();
        // The list loads asynchronously; nothing can be clicked before it has items.
        waitFor(() -> !adapter.getItems().isEmpty());

        MessageListModel first = adapter.getItem(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The clicked item's model is marked read in place.
        waitFor(() -> first.isStatus());
        // The opened screen receives the message's deviceId.
        assertEquals(first.getDeviceId(), shadowOf(messages).getNextStartedActivity().getStringExtra("deviceId"));
        assertEquals(true, server.state().messages.get(first.getId()).get("status"));

        messages.findViewById(R.id.all_read_btn).performClick();
        // Marking all read asks for confirmation first.
        messages.findViewById(R.id.confirm_click).performClick();
        waitFor(() -> server.state().messages.values().stream().allMatch(m -> Boolean.TRUE.equals(m.get("status"))));
        // The list's models must follow the server's state.
        waitFor(() -> adapter.getItems().stream().allMatch(MessageListModel::isStatus));
    }

    @Test
    public void messagesOfADeletedHomeFallBackToTheFirstHome() {
        logIn();
        // a home the server no longer lists, e.g. deleted since the screen that opens this one was shown
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), messageActivity.class).putExtra("homeId", "deleted-home");
        messageActivity messages = launch(messageActivity.class, intent);
        // An unknown homeId falls back to the first home, "My home".
        waitFor(() -> "My home".contentEquals(((TextView) messages.findViewById(R.id.family_name)).getText()));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) messages.findViewById(R.id.messagelist)).getAdapter();
        // Every message on the server must be listed.
        waitFor(() -> adapter.getItems().size() == server.state().messages.size());
    }
}
