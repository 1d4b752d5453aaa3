/*
 * Binds the views of the layout_progress_loyalty layout to typed public fields, so callers reach
 * them without repeated lookups. An instance comes only from inflate or bind. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by id
 * and either builds the binding or throws, naming the first id it could not find. The instance
 * holds only final references to views in the tree and keeps no other state.
 */
package com.sybebex.projects.bembos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.sybebex.projects.bembos.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing which layout this is.
 */
public final class LayoutProgressLoyaltyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The groups destinados, friendzone, gileos and relacion each have an ImageView, a
   * MaterialCardView, a name TextView and a points TextView. The fields are ordered alphabetically
   * by id, not by group.
   */
  @NonNull
  public final ImageView destinadosIV;

  @NonNull
  public final MaterialCardView destinadosMCV;

  /**
   * There are three progress bars, firstPB, secondPB and thirdPB. Nothing here sets their values
   * or links one to a particular group.
   */
  @NonNull
  public final ProgressBar firstPB;

  @NonNull
  public final ImageView friendzoneIV;

  @NonNull
  public final MaterialCardView friendzoneMCV;

  @NonNull
  public final ImageView gileosIV;

  @NonNull
  public final MaterialCardView gileosMCV;

  /**
   * There are three state images, for friendzone, gileo and relacion, and no destinados one among
   * them.
   */
  @NonNull
  public final ImageView imgEstadoProgresoFriendzoneA;

  @NonNull
  public final ImageView imgEstadoProgresoGileoA;

  @NonNull
  public final ImageView imgEstadoProgresoRelacionA;

  @NonNull
  public final TextView nameDestinadosTV;

  @NonNull
  public final TextView nameFriendzoneTV;

  @NonNull
  public final TextView nameGileosTV;

  @NonNull
  public final TextView nameRelacionTV;

  @NonNull
  public final TextView pointsDestinadosTV;

  @NonNull
  public final TextView pointsFriendzoneTV;

  @NonNull
  public final TextView pointsGileosTV;

  @NonNull
  public final TextView pointsRelacionTV;

  @NonNull
  public final ImageView relacionIV;

  @NonNull
  public final MaterialCardView relacionMCV;

  @NonNull
  public final ProgressBar secondPB;

  @NonNull
  public final ProgressBar thirdPB;

  /**
   * Despite the txt prefix, these three are LinearLayout containers, not TextViews. Any text
   * inside them must be reached by the caller's own lookups.
   */
  @NonNull
  public final LinearLayout txtEstadoProgresoDestinadosPuntos;

  @NonNull
  public final LinearLayout txtEstadoProgresoGileoPuntos;

  @NonNull
  public final LinearLayout txtEstadoProgresoRelacionPuntos;

  /**
   * Private, so every instance comes from bind, which has already proved that none of the
   * arguments is null. The constructor only stores the references.
   */
  private LayoutProgressLoyaltyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView destinadosIV, @NonNull MaterialCardView destinadosMCV,
      @NonNull ProgressBar firstPB, @NonNull ImageView friendzoneIV,
      @NonNull MaterialCardView friendzoneMCV, @NonNull ImageView gileosIV,
      @NonNull MaterialCardView gileosMCV, @NonNull ImageView imgEstadoProgresoFriendzoneA,
      @NonNull ImageView imgEstadoProgresoGileoA, @NonNull ImageView imgEstadoProgresoRelacionA,
      @NonNull TextView nameDestinadosTV, @NonNull TextView nameFriendzoneTV,
      @NonNull TextView nameGileosTV, @NonNull TextView nameRelacionTV,
      @NonNull TextView pointsDestinadosTV, @NonNull TextView pointsFriendzoneTV,
      @NonNull TextView pointsGileosTV, @NonNull TextView pointsRelacionTV,
      @NonNull ImageView relacionIV, @NonNull MaterialCardView relacionMCV,
      @NonNull ProgressBar secondPB, @NonNull ProgressBar thirdPB,
      @NonNull LinearLayout txtEstadoProgresoDestinadosPuntos,
      @NonNull LinearLayout txtEstadoProgresoGileoPuntos,
      @NonNull LinearLayout txtEstadoProgresoRelacionPuntos) {
    this.rootView = rootView;
    this.destinadosIV = destinadosIV;
    this.destinadosMCV = destinadosMCV;
    this.firstPB = firstPB;
    this.friendzoneIV = friendzoneIV;
    this.friendzoneMCV = friendzoneMCV;
    this.gileosIV = gileosIV;
    this.gileosMCV = gileosMCV;
    this.imgEstadoProgresoFriendzoneA = imgEstadoProgresoFriendzoneA;
    this.imgEstadoProgresoGileoA = imgEstadoProgresoGileoA;
    this.imgEstadoProgresoRelacionA = imgEstadoProgresoRelacionA;
    this.nameDestinadosTV = nameDestinadosTV;
    this.nameFriendzoneTV = nameFriendzoneTV;
    this.nameGileosTV = nameGileosTV;
    this.nameRelacionTV = nameRelacionTV;
    this.pointsDestinadosTV = pointsDestinadosTV;
    this.pointsFriendzoneTV = pointsFriendzoneTV;
    this.pointsGileosTV = pointsGileosTV;
    this.pointsRelacionTV = pointsRelacionTV;
    this.relacionIV = relacionIV;
    this.relacionMCV = relacionMCV;
    this.secondPB = secondPB;
    this.thirdPB = thirdPB;
    this.txtEstadoProgresoDestinadosPuntos = txtEstadoProgresoDestinadosPuntos;
    this.txtEstadoProgresoGileoPuntos = txtEstadoProgresoGileoPuntos;
    this.txtEstadoProgresoRelacionPuntos = txtEstadoProgresoRelacionPuntos;
  }

  /**
   * Returns the root narrowed to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the XML root's layout_ attributes produce no
   * layout params until the caller adds the view to a container.
   */
  @NonNull
  public static LayoutProgressLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only to build the root's
    // layout params. The view returned is the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_progress_loyalty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all 25 required ids, whether it was inflated here or
   * obtained elsewhere.
   */
  @NonNull
  public static LayoutProgressLoyaltyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below. The block is left
    // normally only by its return, so any code reached after it means a view was missing.
    missingId: {
      // Lookups run in field order and stop at the first null, so the exception names only the
      // first missing id even when several are absent. The generic findChildViewById result is
      // assigned to the declared type, so a view of another type under the same id fails with
      // ClassCastException.
      id = R.id.destinadosIV;
      ImageView destinadosIV = ViewBindings.findChildViewById(rootView, id);
      if (destinadosIV == null) {
        break missingId;
      }

      id = R.id.destinadosMCV;
      MaterialCardView destinadosMCV = ViewBindings.findChildViewById(rootView, id);
      if (destinadosMCV == null) {
        break missingId;
      }

      id = R.id.firstPB;
      ProgressBar firstPB = ViewBindings.findChildViewById(rootView, id);
      if (firstPB == null) {
        break missingId;
      }

      id = R.id.friendzoneIV;
      ImageView friendzoneIV = ViewBindings.findChildViewById(rootView, id);
      if (friendzoneIV == null) {
        break missingId;
      }

      id = R.id.friendzoneMCV;
      MaterialCardView friendzoneMCV = ViewBindings.findChildViewById(rootView, id);
      if (friendzoneMCV == null) {
        break missingId;
      }

      id = R.id.gileosIV;
      ImageView gileosIV = ViewBindings.findChildViewById(rootView, id);
      if (gileosIV == null) {
        break missingId;
      }

      id = R.id.gileosMCV;
      MaterialCardView gileosMCV = ViewBindings.findChildViewById(rootView, id);
      if (gileosMCV == null) {
        break missingId;
      }

      id = R.id.imgEstadoProgresoFriendzoneA;
      ImageView imgEstadoProgresoFriendzoneA = ViewBindings.findChildViewById(rootView, id);
      if (imgEstadoProgresoFriendzoneA == null) {
        break missingId;
      }

      id = R.id.imgEstadoProgresoGileoA;
      ImageView imgEstadoProgresoGileoA = ViewBindings.findChildViewById(rootView, id);
      if (imgEstadoProgresoGileoA == null) {
        break missingId;
      }

      id = R.id.imgEstadoProgresoRelacionA;
      ImageView imgEstadoProgresoRelacionA = ViewBindings.findChildViewById(rootView, id);
      if (imgEstadoProgresoRelacionA == null) {
        break missingId;
      }

      id = R.id.nameDestinadosTV;
      TextView nameDestinadosTV = ViewBindings.findChildViewById(rootView, id);
      if (nameDestinadosTV == null) {
        break missingId;
      }

      id = R.id.nameFriendzoneTV;
      TextView nameFriendzoneTV = ViewBindings.findChildViewById(rootView, id);
      if (nameFriendzoneTV == null) {
        break missingId;
      }

      id = R.id.nameGileosTV;
      TextView nameGileosTV = ViewBindings.findChildViewById(rootView, id);
      if (nameGileosTV == null) {
        break missingId;
      }

      id = R.id.nameRelacionTV;
      TextView nameRelacionTV = ViewBindings.findChildViewById(rootView, id);
      if (nameRelacionTV == null) {
        break missingId;
      }

      id = R.id.pointsDestinadosTV;
      TextView pointsDestinadosTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsDestinadosTV == null) {
        break missingId;
      }

      id = R.id.pointsFriendzoneTV;
      TextView pointsFriendzoneTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsFriendzoneTV == null) {
        break missingId;
      }

      id = R.id.pointsGileosTV;
      TextView pointsGileosTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsGileosTV == null) {
        break missingId;
      }

      id = R.id.pointsRelacionTV;
      TextView pointsRelacionTV = ViewBindings.findChildViewById(rootView, id);
      if (pointsRelacionTV == null) {
        break missingId;
      }

      id = R.id.relacionIV;
      ImageView relacionIV = ViewBindings.findChildViewById(rootView, id);
      if (relacionIV == null) {
        break missingId;
      }

      id = R.id.relacionMCV;
      MaterialCardView relacionMCV = ViewBindings.findChildViewById(rootView, id);
      if (relacionMCV == null) {
        break missingId;
      }

      id = R.id.secondPB;
      ProgressBar secondPB = ViewBindings.findChildViewById(rootView, id);
      if (secondPB == null) {
        break missingId;
      }

      id = R.id.thirdPB;
      ProgressBar thirdPB = ViewBindings.findChildViewById(rootView, id);
      if (thirdPB == null) {
        break missingId;
      }

      id = R.id.txtEstadoProgresoDestinadosPuntos;
      LinearLayout txtEstadoProgresoDestinadosPuntos = ViewBindings.findChildViewById(rootView, id);
      if (txtEstadoProgresoDestinadosPuntos == null) {
        break missingId;
      }

      id = R.id.txtEstadoProgresoGileoPuntos;
      LinearLayout txtEstadoProgresoGileoPuntos = ViewBindings.findChildViewById(rootView, id);
      if (txtEstadoProgresoGileoPuntos == null) {
        break missingId;
      }

      id = R.id.txtEstadoProgresoRelacionPuntos;
      LinearLayout txtEstadoProgresoRelacionPuntos = ViewBindings.findChildViewById(rootView, id);
      if (txtEstadoProgresoRelacionPuntos == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, not with a missing-id message.
      return new LayoutProgressLoyaltyBinding((LinearLayout) rootView, destinadosIV,
          destinadosMCV, firstPB, friendzoneIV, friendzoneMCV, gileosIV, gileosMCV,
          imgEstadoProgresoFriendzoneA, imgEstadoProgresoGileoA, imgEstadoProgresoRelacionA,
          nameDestinadosTV, nameFriendzoneTV, nameGileosTV, nameRelacionTV, pointsDestinadosTV,
          pointsFriendzoneTV, pointsGileosTV, pointsRelacionTV, relacionIV, relacionMCV, secondPB,
          thirdPB, txtEstadoProgresoDestinadosPuntos, txtEstadoProgresoGileoPuntos,
          txtEstadoProgresoRelacionPuntos);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if destinadosIV is present but destinadosMCV is absent, id holds R.id.destinadosMCV
    // and the message ends with the entry name destinadosMCV.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
