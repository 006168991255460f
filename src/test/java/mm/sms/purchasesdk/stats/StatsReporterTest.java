/*
 * Checks the pay-stage stats that StatsReporter builds and sends: the record is one string of
 * fields joined by "@@", its layout and event name are chosen by payType, and report sends it to
 * the event logger captured under the "EventAgent" tag.
 */
package mm.sms.purchasesdk.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import mm.sms.purchasesdk.util.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Fixes the app id and pay code so fields 0 and 6 of the record are known.
		DeviceInfo.init(context, "300001");
		DeviceInfo.setPayCode("30000100000001");
	}

	private static String lastEvent() {
		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("EventAgent");
		return events.get(events.size() - 1).msg;
	}

	@Test
	public void reportSendsThePayStageDataAsAnEvent() {
		// Times are kept in seconds, so the lower bound is the millisecond clock divided by 1000.
		long before = System.currentTimeMillis() / 1000;
		StatsReporter.markStartTime();
		StatsReporter.markPageTime();
		assertTrue(StatsReporter.getStartTime() >= before && StatsReporter.getPageTime() >= before);
		StatsReporter.payType = 3;
		StatsReporter.report();
		assertEquals("onEvent(" + context + ", _pay_pay, " + StatsReporter.buildReportData() + ")",
				lastEvent());
		// The limit -1 keeps trailing empty fields, so field counts and indexes stay exact.
		String[] fields = StatsReporter.buildReportData().split("@@", -1);
		assertEquals("300001", fields[0]);
		assertEquals("30000100000001", fields[6]);
		assertEquals(String.valueOf(StatsReporter.getPageTime()), fields[16]);
		assertEquals(String.valueOf(DeviceInfo.getCount()), fields[17]);
	}

	@Test
	public void eachPayTypeHasItsLayoutAndEventName() {
		String[] names = {"unknown", "_pay_init", "_pay_auth", "_pay_pay", "_pay_remain", "unknown"};
		int[] fieldCounts = {1, 17, 18, 18, 11, 1};
		// Types 0 and 5 are outside the known stages: their record is just "unknown", one field,
		// and so is the event name, while 1 to 4 start with the app id.
		for (int type = 0; type <= 5; type++) {
			StatsReporter.payType = type;
			String data = StatsReporter.buildReportData();
			assertEquals(fieldCounts[type], data.split("@@", -1).length);
			assertTrue(data, type % 5 != 0 ? data.startsWith("300001@@") : data.equals("unknown"));
			StatsReporter.report();
			assertTrue(lastEvent().startsWith("onEvent(" + context + ", " + names[type] + ", "));
		}
	}
}
