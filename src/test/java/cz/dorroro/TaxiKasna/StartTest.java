/*
 * Checks a first start with no stored user: the start-up log lines, the login page on top of the
 * stack, all eleven pages registered by id, and a main-page root as tall as its native parent.
 */
package cz.dorroro.TaxiKasna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startWithNoUserShowsLoginWithAllPagesAdded() throws Exception {
		TestApp.start();
		// Log lines are matched as substrings, spelled exactly as the app logs them.
		assertTrue(TestApp.logged("kvs initilized"));
		assertTrue(TestApp.logged("Connected to location provider"));
		assertTrue(TestApp.logged("DataUser: not exists"));
		assertEquals("pagestartlogin", TestApp.shownPage());
		assertEquals(Set.of("mainpage", "pagestartlogin", "pagemainmap", "pagemytrip", "pageproducts", "profilepage",
				"wallet", "vip", "qualifydriver", "pageweb", "phoneauthorization"), b4xpages._mmanager._pages.keySet());
		b4xmainpage page = b4xpages._mmanager._mainpage;
		assertEquals(b4xpages._getnativeparent(null, page).getHeight(), page._root.getHeight());
	}
}
