/*
 * Loads the user's fault reports into feedbackList once, when the screen is created, and shows
 * them through FeedbackAdapter with one row per report. A successful answer replaces the list and
 * refreshes the adapter. An unsuccessful one shows the server's message, and a network failure
 * leaves the list as it was. Each row shows the report's device, text, time, area, state and up to
 * three photos, and a tap opens the detail screen for that report's id.
 */
package org.evdeno.wei.vlife.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.databinding.ActivityFeedbackBinding;
import org.evdeno.wei.vlife.databinding.FeedbackItemLayoutBinding;
import org.evdeno.wei.vlife.models.FaultFeedbackModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.YBTools;

/**
 * My fault reports; a tap opens feedbackDetailActivity.
 */
public class feedbackActivity extends BaseActivity {
    private final List<FaultFeedbackModel> feedbackList = new ArrayList<>();
    private FeedbackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedbackBinding binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtn.setOnClickListener(v -> finish());
        // The adapter is attached before the request, so the answer's notifyDataSetChanged has
        // something to refresh.
        adapter = new FeedbackAdapter();
        binding.feedbacklist.setLayoutManager(new LinearLayoutManager(this));
        binding.feedbacklist.setAdapter(adapter);
        getFeedbackList();
    }

    private void getFeedbackList() {
        ApiManager.getFeedbackList(new HashMap<>(), new NetworkApi.NetworkCallback<ResponseModel<List<FaultFeedbackModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<FaultFeedbackModel>> response) {
                if (isCallSuccess(response) && response.getData() != null) {
                    // Clearing first makes a repeated load replace the rows rather than add to
                    // them.
                    feedbackList.clear();
                    feedbackList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final FeedbackItemLayoutBinding item;

        Holder(FeedbackItemLayoutBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    private class FeedbackAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(FeedbackItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            FaultFeedbackModel model = feedbackList.get(position);
            FeedbackItemLayoutBinding item = holder.item;
            // Every row hides the no-data hint. All of a recycled row's views are set again here,
            // so nothing from its earlier report remains.
            item.noDataToast.setVisibility(View.GONE);
            item.deviceNameText.setText(model.getDeviceName());
            item.contentText.setText(model.getContent());
            item.createTime.setText(model.getCreateDateTime());
            // A report with no area or state shows empty text instead of failing on null.
            item.addressText.setText(model.getArea() == null ? "" : model.getArea().getName());
            item.statusText.setText(model.getState() == null ? "" : model.getState().getDesc());
            // A missing photo list counts as no photos.
            List<String> photos = model.getPhotos() == null ? new ArrayList<>() : model.getPhotos();
            ImageView[] images = {item.img1, item.img2, item.img3};
            for (int i = 0; i < images.length; i++) {
                // Unused slots become INVISIBLE, not GONE, so the photos keep their places: with 2
                // photos, img1 and img2 show and img3 only keeps its space.
                images[i].setVisibility(i < photos.size() ? View.VISIBLE : View.INVISIBLE);
                if (i < photos.size()) {
                    YBTools.setUriImage(images[i], photos.get(i));
                }
            }
            // With no photos, the whole image row is removed from the layout.
            item.imagesView.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
            item.getRoot().setOnClickListener(v -> {
                Intent intent = new Intent(feedbackActivity.this, feedbackDetailActivity.class);
                // The report id goes under the key feedbackId.
                intent.putExtra("feedbackId", model.getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return feedbackList.size();
        }
    }
}
