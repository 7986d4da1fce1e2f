import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;

/** C1: the card game starts from the suite's JAD, shows its two logos and then the welcome screen. */
public class StartTest {
	private Phone phone;

	@After
	public void stop() {
		phone.stop();
	}

	@Test
	public void startReachesWelcomeWithoutAccount() {
		phone = Phone.start("Pogo");
		Phone.waitFor("welcome screen", () -> phone.getInt("GMain", "STATE") == 2, 20000);
		assertNotNull(phone.get("GMain", "frameText"));
	}
}
