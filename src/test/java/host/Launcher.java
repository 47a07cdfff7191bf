package host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The start command: runs the app in Robolectric as a device would, from the launcher, and walks
 * it by the steps given. -Dstorage=DIR makes DIR the shared storage (else an empty folder);
 * -Daccess=granted starts with all-files access (else the settings screen asks for it);
 * -Dcard=DIR mounts a removable card under /storage holding a copy of DIR's files;
 * -Dsteps="s1;s2;..." with steps tap:ID, row:ID:N, long:ID:N, inrow:LIST:N:ID, type:ID:TEXT, menu:TITLE, press:LABEL, pick:ID:N, back,
 * tree:card or tree:cancel (the folder picker's answer),
 * grant, deny, wait:MS. Each screen reached is printed with its texts and drawn to
 * -Dout=DIR (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private Host host;
    private File out;
    private int shot;
    private File card;

    @Test
    public void start() throws Exception {
        String storage = System.getProperty("storage", "");
        host = new Host(storage.isEmpty() ? Files.createTempDirectory("storage").toFile() : new File(storage));
        host.setAccess("granted".equals(System.getProperty("access")));
        out = new File(System.getProperty("out", "target/screens"));
        String card = System.getProperty("card");
        if (card != null) {
            this.card = host.mountCard("0A1B-2C3D");
            java.nio.file.Path from = new File(card).toPath();
            try (java.util.stream.Stream<java.nio.file.Path> tree = Files.walk(from)) {
                for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) tree::iterator) {
                    if (!file.equals(from)) {
                        Files.copy(file, this.card.toPath().resolve(from.relativize(file).toString()));
                    }
                }
            }
        }
        try {
            show("launch", host.launch(2600));
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty() && !host.stack.isEmpty()) {
                    show(step.trim(), step(step.trim()));
                }
            }
        } finally {
            if (this.card != null) {
                Host.unmountCard(this.card);
            }
        }
    }

    private Activity step(String step) {
        String[] p = step.split(":", 3);
        switch (p[0]) {
            case "tap": return host.tap(p[1]);
            case "row": return host.tapRow(p[1], Integer.parseInt(p[2]));
            case "long": return host.longPressRow(p[1], Integer.parseInt(p[2]));
            case "inrow": return host.tapInRow(p[1], Integer.parseInt(p[2].split(":")[0]), p[2].split(":")[1]);
            case "type": return host.type(p[1], p.length > 2 ? p[2] : "");
            case "menu": return host.menu(p[1]);
            case "press": return host.press(p[1]);
            case "pick": return host.pick(p[1], Integer.parseInt(p[2]));
            case "back": return host.back();
            case "wait": return host.run(Long.parseLong(p[1]));
            case "grant":
            case "deny":
                host.setAccess(p[0].equals("grant"));
                return host.answer(Activity.RESULT_CANCELED, null);
            case "tree":
                return p[1].equals("cancel") ? host.answer(Activity.RESULT_CANCELED, null)
                        : host.answer(Activity.RESULT_OK, Host.pickedTree(card));
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private void show(String step, Activity screen) throws Exception {
        System.out.println("== " + step);
        for (Intent intent : host.external) {
            Uri data = intent.getData();
            System.out.println("   left the app: " + intent.getAction() + (data != null ? " " + data : ""));
        }
        host.external.clear();
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        if (screen == null) {
            System.out.println("   the app has closed");
            return;
        }
        screen = host.settle();
        System.out.println("   screen: " + screen.getClass().getSimpleName());
        System.out.println("   texts: " + String.join(" | ", host.texts()));
        File file = new File(out, String.format("%02d-%s.png", shot++, screen.getClass().getSimpleName()));
        host.picture(file);
        System.out.println("   picture: " + file);
    }
}
