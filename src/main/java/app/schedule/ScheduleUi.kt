/*
 * Builds the final onboarding screen in Jetpack Compose and holds two text formatters that the
 * screen itself does not use. introScreen lays out a header row, a title and body text, three
 * feature rows and two buttons, and both buttons lead to the same onDone callback. The permission
 * launcher is registered when the screen is composed, before any click, so the primary button can
 * start the request later. formatDuration and dayLabel are pure functions: they read only their
 * argument and return English strings.
 */
package app.schedule

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HealthAndSafety
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ride.DayLabel
import app.ride.Later
import app.ride.ThisWeek
import app.ride.TodayWindow
import app.ride.TomorrowWindow
import app.ride.WheneverWindow
import app.ui.components.AppLogo
import app.ui.components.PrimaryButton
import app.ui.components.TextActionButton
import app.ui.icons.AppIcons
import app.ui.icons.GroupIcon
import app.ui.theme.AppTypography as Typography
import app.ui.theme.Dimens
import app.ui.theme.LocalAppColors
import java.util.Locale
import kotlin.math.roundToInt

abstract class ScheduleUi {

  abstract fun perform()

  companion object {
    const val STABLE_IMAGE = 0
    const val STABLE_BOX = 0
    const val STABLE_PAINTER = 0
    const val STABLE_SCREEN = 0
    const val STABLE_ROW = 0
    const val STABLE_EDGES = 0
    const val STABLE_LABELS = 0
    const val STABLE_LAUNCHER = 0

    /**
     * "You're set", the last onboarding screen: three things the app does, then a button that asks
     * for the notification permission (Android 13+) and a text button; both end in [onDone].
     */
    @JvmStatic
    @Composable
    fun introScreen(onDone: () -> Unit) {
      val colors = LocalAppColors.current
      // The result callback goes on to onDone whatever the answer was.
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onDone() }
      Column(
        modifier = Modifier.fillMaxSize().background(colors.background).padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Row(modifier = Modifier.fillMaxWidth().height(Dimens.headerHeight), verticalAlignment = Alignment.CenterVertically) {
          AppLogo()
          // The weighted spacer takes all free width, which pushes the step dots to the right edge
          // of the header.
          Spacer(Modifier.weight(1.0f))
          // Three dots with index 0 highlighted, so the first dot shows as the current step.
          stepDots(3, 0)
        }
        Spacer(Modifier.height(8.dp))
        Text(stringResource(2131624398), color = colors.textPrimary, style = Typography.title)
        Spacer(Modifier.height(6.dp))
        Text(stringResource(2131624397), color = colors.textSecondary, style = Typography.body)
        Spacer(Modifier.height(20.dp))
        featureRow(AppIcons.Route, 2131624391, 2131624392)
        featureRow(GroupIcon, 2131624393, 2131624394)
        featureRow(Icons.Outlined.HealthAndSafety, 2131624395, 2131624396)
        // This weighted spacer fills the leftover height, keeping both buttons at the bottom of
        // the screen whatever the text length.
        Spacer(Modifier.weight(1.0f))
        // Below API 33 notifications need no runtime permission, so the click skips the launcher
        // and calls onDone directly.
        PrimaryButton(stringResource(2131624389), onClick = {
          if (Build.VERSION.SDK_INT >= 33) launcher.launch(Manifest.permission.POST_NOTIFICATIONS) else onDone()
        })
        Spacer(Modifier.height(10.dp))
        TextActionButton(stringResource(2131624390), onClick = onDone, modifier = Modifier.fillMaxWidth())
      }
    }

    /** [count] dots; the one at [current] in the accent colour. */
    @Composable
    private fun stepDots(count: Int, current: Int) {
      val colors = LocalAppColors.current
      Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        for (index in 0 until count) {
          // Each dot is an 8dp circle; only the dot whose index equals current gets the accent
          // colour, so a current outside 0 until count highlights none.
          Box(Modifier.size(8.dp).background(if (index == current) colors.accent else colors.border, CircleShape))
        }
      }
    }

    @JvmStatic
    @Composable
    fun featureRow(icon: ImageVector, titleRes: Int, descriptionRes: Int) {
      val colors = LocalAppColors.current
      // Top alignment keeps the icon level with the title when the description wraps onto several
      // lines.
      Row(modifier = Modifier.fillMaxWidth().padding(vertical = 11.dp), verticalAlignment = Alignment.Top) {
        // The null contentDescription makes the icon decorative, so the title and description
        // texts carry the meaning.
        Icon(icon, contentDescription = null, modifier = Modifier.size(Dimens.iconSize), tint = colors.iconTint)
        Spacer(Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          Text(stringResource(titleRes), color = colors.textPrimary, style = Typography.rowTitle)
          Spacer(Modifier.height(2.dp))
          Text(stringResource(descriptionRes), color = colors.textSecondary, style = Typography.body)
        }
      }
    }

    @JvmStatic
    fun formatDuration(minutes: Int): String {
      val text: String
      // Under an hour the value rounds to the nearest 15 minutes: 52 gives 3.47, which rounds to 3
      // and yields "45 min", while 53 gives 3.53, which rounds to 4 and yields "60 min".
      if (minutes < 60) {
        text = "${(minutes.toDouble() / 15).roundToInt() * 15} min"
      } else {
        // From an hour up, the value rounds to half hours: 95 gives 3.17, which rounds to 3, and 3
        // / 2 = 1 with an odd remainder yields "1½ hrs"; 120 gives 4 and yields "2 hrs".
        val halfHours = Math.max(1, (minutes.toDouble() / 30).roundToInt())
        text = "${halfHours / 2}" + (if (halfHours % 2 == 0) " hrs" else "\u00bd hrs")
      }
      return text
    }

    @JvmStatic
    fun dayLabel(whenIs: DayLabel): String {
      val label: String
      // Today and Tomorrow are matched by equality with their INSTANCE objects, while ThisWeek and
      // Later are matched by type because they carry a date.
      if (whenIs == TodayWindow.INSTANCE) {
        label = "Today"
      } else if (whenIs == TomorrowWindow.INSTANCE) {
        label = "Tomorrow"
      } else if (whenIs is ThisWeek) {
        val dayName = whenIs.date.dayOfWeek.name
        // Locale.ROOT keeps the case change independent of the device locale, so WEDNESDAY always
        // becomes "Wednesday".
        val locale = Locale.ROOT
        var lowered = dayName.lowercase(locale)
        if (lowered.length > 0) {
          val first = lowered[0].toString()
          val upper = first.uppercase(locale)
          val rest = lowered.substring(1)
          lowered = upper + rest
        }
        label = lowered
      } else if (whenIs is Later) {
        // Takes the first three letters of the enum month name and capitalises them the same way,
        // so day 14 in MARCH gives "14 Mar".
        val monthPrefix = whenIs.date.month.name.take(3)
        val locale = Locale.ROOT
        var month = monthPrefix.lowercase(locale)
        if (month.length > 0) {
          val first = month[0].toString()
          val upper = first.uppercase(locale)
          val rest = month.substring(1)
          month = upper + rest
        }
        label = whenIs.date.dayOfMonth.toString() + " " + month
      } else {
        // Any DayLabel other than the five handled cases throws instead of returning a label.
        if (whenIs != WheneverWindow.INSTANCE) {
          throw NoWhenBranchMatchedException()
        }
        label = "No date yet"
      }
      return label
    }
  }
}
