// Stand-in for the maker's AI cut-out library (com.fenvaro.aicutoutlib) listener of its cut-out
// view; SolsaRexDialogFragment implements it without overriding anything, so it has no members.
package listener;

public interface CutoutViewListener {
}
