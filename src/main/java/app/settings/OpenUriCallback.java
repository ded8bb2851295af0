/*
 * Installs an openUri handler on the SettingsViewModel when a() runs. Each classId builds a
 * different reference object that wraps uriOpener's openUri method and passes it to setUriOpener.
 * By its JVM descriptor, openUri takes a String and returns void. The branches differ only in the
 * wrapper type and its trailing integer argument.
 */
package app.settings;

import app.links.OpenUriRefFive;
import app.chat2.ChatRefAdapter;

public final class OpenUriCallback implements ok.a_2 {
public final v2.t0_2 uriOpener;

public final SettingsViewModel viewModel;public final int classId;

       public OpenUriCallback(SettingsViewModel settingsViewModel, v2.t0_2 uriOpener,int i) {
               this.classId = i;
this.viewModel = settingsViewModel;
this.uriOpener = uriOpener; }
@Override
		public final Object a(){
			int classId =  this.classId;
switch(classId){
// SettingsCallbackRef takes its arguments in another order: 1 and 0 first, then the class,
// uriOpener, the name and the descriptor.
case 0:SettingsCallbackRef callbackRef = new SettingsCallbackRef(1,0,v2.t0_2.class,this.uriOpener,"openUri","openUri(Ljava/lang/String;)V");this.viewModel.setUriOpener(callbackRef); break;
       case 1:ChatRefAdapter adapter = new ChatRefAdapter(1,this.uriOpener,v2.t0_2.class,"openUri","openUri(Ljava/lang/String;)V",0,22);SettingsViewModel settingsViewModel = this.viewModel;
// getClass() is called only for its side effect: it throws NullPointerException when the view
// model reference is null.
settingsViewModel.getClass();settingsViewModel.setUriOpener(adapter); break;
       case 2:SettingsRefAdapter adapter2 = new SettingsRefAdapter(1,this.uriOpener,v2.t0_2.class,"openUri","openUri(Ljava/lang/String;)V",0,27);this.viewModel.setUriOpener(adapter2); break;
       case 3:SettingsRefAdapter adapter3 = new SettingsRefAdapter(1,this.uriOpener,v2.t0_2.class,"openUri","openUri(Ljava/lang/String;)V",0,28);
                            this.viewModel.setUriOpener(adapter3);
                    break;
    case 4:
        ViewModelMethodRef methodRef = new ViewModelMethodRef(
                1,
                uriOpener,
                v2.t0_2.class,
                "openUri",
                "openUri(Ljava/lang/String;)V",
                0,
                15
        );
        viewModel.setUriOpener(methodRef);
        break;
        
    case 5:
        ViewModelMethodRef methodRef2 = new ViewModelMethodRef(
                1,
                uriOpener,
                v2.t0_2.class,
                "openUri",
                "openUri(Ljava/lang/String;)V",
                0,
                20
        );
        SettingsViewModel vm = viewModel;
        vm.getClass();
        vm.setUriOpener(methodRef2);
        break;
      default:
        // Any classId outside 0 to 5 lands here and uses OpenUriRefFive with trailing value 5.
        OpenUriRefFive uriRef = new OpenUriRefFive(1,this.uriOpener,v2.t0_2.class,"openUri","openUri(Ljava/lang/String;)V",0,5);
              SettingsViewModel vm5 = this.viewModel;
              vm5.getClass();
              vm5.setUriOpener(uriRef);
              break;
            
                                       }
return yj.b0_2.a;
            
               
       }
}
