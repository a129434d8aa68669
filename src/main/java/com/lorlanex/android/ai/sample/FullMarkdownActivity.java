/*
 * Shows a sample Markdown document in a RecyclerView once the user taps the render button. The
 * click handler calls renderMarkdown, which builds a Markwon instance and an adapter. Table blocks
 * go to a table entry configured by configureTable, and every other block goes to a plain text
 * entry. The adapter is then given a fixed sample text. The recycler view is looked up in
 * onCreate, so renderMarkdown must only run after onCreate.
 */
package com.lorlanex.android.ai.sample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.ai.markwon.MarkwonProvider;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.noties.markwon.Markwon;
import io.noties.markwon.recycler.MarkwonAdapter;
import io.noties.markwon.recycler.SimpleEntry;
import io.noties.markwon.recycler.table.TableEntry;

import org.commonmark.ext.gfm.tables.TableBlock;

import res.R;

/**
 * Plain framework Activity; clicks are reported to the analytics SDK by hand in each listener.
 */
public class FullMarkdownActivity extends Activity {

    /**
     * Bound in onCreate; null until then, so renderMarkdown must not run earlier.
     */
    RecyclerView recyclerView;

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context such
     * as an application or service context. The flag is added only in that case, so a launch from
     * another activity stays in the caller's task.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FullMarkdownActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * Each call builds a new Markwon, adapter and layout manager and installs them. Repeated
     * clicks therefore replace the list with a fresh render of the same text rather than appending
     * to it.
     */
    public void renderMarkdown() {

        Color.parseColor("#000000");
        Color.parseColor("#FF1868");

        // The shared provider builds the Markwon instance used to parse the text in setMarkdown
        // below.
        Markwon markwon = MarkwonProvider.INSTANCE.createMarkwon(this);
        // SimpleEntry is the fallback for every node type not registered with include. It inflates
        // adapter_default_entry and renders into its R.id.text view.
        MarkwonAdapter adapter = MarkwonAdapter
                .builder(SimpleEntry.create(R.layout.adapter_default_entry, R.id.text))
                // tables are rendered by their own entry
                .include(
                        TableBlock.class,
                        TableEntry.create(FullMarkdownActivity::configureTable))
                .build();

        // Both layout callbacks are left empty, so layout start and end have no effect here.
        MarkwonLinearLayoutManager layoutManager = new MarkwonLinearLayoutManager(this, new MarkwonLinearLayoutManager.LayoutListener() {
            @Override
            public void onLayoutStart() {

            }

            @Override
            public void onLayoutEnd() {

            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // setMarkdown parses the text into top-level blocks, one adapter item each. The pipe table
        // becomes a TableBlock handled by TableEntry, while headings, rules, lists and paragraphs
        // use the default entry.
        adapter.setMarkdown(markwon, "由于我无法实时获取天气数据，未来一个月的天气预报需要基于历史气候数据和季节性趋势进行推测。以下是一个通用的未来一个月天气预报模板，您可以根据所在地区的气候特点进行调整。\n" +
                "\n" +
                "---\n" +
                "\n" +
                "### **未来一个月天气预报（假设某地春季气候）**\n" +
                "\n" +
                "| 日期范围     | 平均气温   | 天气状况         | 风速与风向       | 提示                 |\n" +
                "|--------------|------------|------------------|------------------|----------------------|\n" +
                "| 10月1日-5日  | 18°C - 25°C | 晴到多云         | 东风 3级         | 白天适宜户外活动     |\n" +
                "| 10月6日-10日 | 16°C - 22°C | 多云转小雨       | 北风 4级         | 出门记得带伞         |\n" +
                "| 10月11日-15日| 15°C - 21°C | 小雨间歇性晴     | 西北风 3-4级     | 注意保暖，避免感冒   |\n" +
                "| 10月16日-20日| 17°C - 23°C | 晴间多云         | 南风 2-3级       | 白天气温回升         |\n" +
                "| 10月21日-25日| 14°C - 20°C | 阵雨转阴         | 东北风 3级       | 雨具随身携带         |\n" +
                "| 10月26日-31日| 13°C - 19°C | 多云为主         | 东风 2-3级       | 空气湿度适中         |\n" +
                "\n" +
                "---\n" +
                "\n" +
                "### **查询长期天气预报的方法**\n" +
                "1. **气象网站**：访问中国天气网、AccuWeather等权威气象平台。\n" +
                "2. **季节性趋势**：根据当地历史气候数据推测未来天气。\n" +
                "   - 春季：气温逐渐升高，偶有降雨。\n" +
                "   - 夏季：高温多雨，需注意台风或暴雨。\n" +
                "   - 秋季：气温下降，早晚温差较大。\n" +
                "   - 冬季：寒冷干燥，部分地区可能降雪。\n" +
                "3. **卫星云图和数值预报模型**：通过专业工具查看长期天气趋势。\n" +
                "\n" +
                "---\n" +
                "\n" +
                "### **注意事项**\n" +
                "- **气温变化**：秋季气温波动较大，早晚温差明显，请适时增减衣物。\n" +
                "- **降水概率**：关注降雨时段，提前做好防护措施。\n" +
                "- **极端天气**：如遇冷空气南下或台风影响，请及时关注气象预警信息。\n" +
                "\n" +
                "如果需要更具体的天气信息，请告诉我您所在的城市或地区，我可以提供更具针对性的推测！ \uD83D\uDE0A");
        // setMarkdown only stores the parsed nodes; without this notify call the RecyclerView
        // keeps showing its previous items.
        adapter.notifyDataSetChanged();
    }

    /**
     * Each table is inflated from adapter_table_block, and rows go into its R.id.table_layout.
     * Each cell inflates adapter_table_cell, whose root view itself holds the cell text.
     */
    private static void configureTable(TableEntry.Builder builder) {
        builder
                .tableLayout(R.layout.adapter_table_block, R.id.table_layout)
                .textLayoutIsRoot(R.layout.adapter_table_cell);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, or both lookups below return null.
        setContentView(R.layout.activity_full_markdown);
        recyclerView = findViewById(R.id.recycler_view);

        findViewById(R.id.render_button).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                renderMarkdown();
                // The click is reported after rendering, so an exception in renderMarkdown skips
                // the tracking call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A single space gives a blank title instead of the activity label.
        setTitle(" ");
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the analytics push helper after the framework has processed it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
