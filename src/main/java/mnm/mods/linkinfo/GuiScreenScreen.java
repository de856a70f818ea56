/*
 * Screen base that forwards each overridden callback to the parent screen it was built with.
 * Drawing and the three-argument call run the parent first and then the base class; p, k, l and
 * the boolean/int call run the base class first and then the parent. b, e, m and d go to the
 * parent alone, so the base class versions of those never run through this class.
 */
package mnm.mods.linkinfo;

import unnamed.bao;
import unnamed.bdw;

/**
 * This class appropriately expands the Gui used for user input, delegating
 * every method appropriately to the parent.
 * 
 */
public class GuiScreenScreen extends bdw {

    private bdw parent;

    public GuiScreenScreen(bdw parent) {
        this.parent = parent;
    }

    public bdw getParent() {
        return this.parent;
    }

    @Override
    public void b() {
        parent.b();
    }

    @Override
    public void a(int mouseX, int mouseY, float tick) {
        parent.a(mouseX, mouseY, tick);
        super.a(mouseX, mouseY, tick);
    }

    @Override
    public void e() {
        parent.e();
    }

    @Override
    public void m() {
        parent.m();
    }

    @Override
    public void p() {
        super.p();
        parent.p();
    }

    @Override
    public void k() {
        super.k();
        parent.k();
    }

    @Override
    public void l() {
        super.l();
        parent.l();
    }

    @Override
    public boolean d() {
        return parent.d();
    }

    @Override
    public void a(bao mc, int width, int height) {
        parent.a(mc, width, height);
        super.a(mc, width, height);
    }

    @Override
    public void a(boolean result, int id) {
        super.a(result, id);
        parent.a(result, id);
    }
}
