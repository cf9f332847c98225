/*
 * Inflates a data-bound layout and fills its RecyclerView with a fixed help page about Ford radio
 * serials and codes. onCreateView only inflates and stores the binding. onViewCreated then builds
 * one flat ArrayList<Any> of model objects, whose order is the order passed to InformationsAdapter
 * along with the activity. Advert banner entries are added only when Constants.showAds is true, so
 * the item count changes with that flag.
 */
package com.bellania.fordradiocode.ui.informations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bellania.fordradiocode.R
import com.bellania.fordradiocode.data.Constants
import com.bellania.fordradiocode.data.model.BulletTextModel
import com.bellania.fordradiocode.data.model.DescriptionModel
import com.bellania.fordradiocode.data.model.FacebookBannerModel
import com.bellania.fordradiocode.data.model.HeaderModel
import com.bellania.fordradiocode.data.model.ImageModel
import com.bellania.fordradiocode.data.model.SeperatorModel
import com.bellania.fordradiocode.data.model.TitleModel
import com.bellania.fordradiocode.data.model.YoutubeModel
import com.bellania.fordradiocode.databinding.FragmentInformationsBinding

class InformationsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     * onViewCreated runs after onCreateView, so the adapter assignment at the end finds it set.
     */
    private lateinit var binding: FragmentInformationsBinding
    private val viewModel: InformationsViewModel by lazy {
        ViewModelProvider(this).get(InformationsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment system attaches the returned root itself;
        // container is still passed so the layout's root parameters can be resolved against it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_informations, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is typed Any so that headers, separators, titles, images, videos and banners
        // can share one list; each entry's position here is its position on screen.
        val listItems = ArrayList<Any>()

        // requireActivity throws IllegalStateException if the fragment is not attached; the colour
        // is resolved through ContextCompat so the resource lookup goes through that helper rather
        // than the Resources object directly.
        listItems.add(
            HeaderModel(
                color = ContextCompat.getColor(requireActivity(), R.color.colorFord),
                text = getString(R.string.header_how_to_find_serial)
            )
        )

        // CD 6000 04 07
        listItems.add(SeperatorModel(columnName = "A"))
        // Sections A to D each add the same run of entries: separator, title, description, front
        // image, optional banner, barcode image and video, which is six entries without adverts
        // and seven with them.
        listItems.add(TitleModel(text = getString(R.string.title_cd_6000_04_07)))
        listItems.add(DescriptionModel(text = getString(R.string.desc_cd_6000_04_07)))
        listItems.add(ImageModel(resourceId = R.drawable.cd_6000_04_07_front))
        // The flag is read at each of the four sections, so the banner sits between the front and
        // barcode images. With the flag off the whole list holds 49 entries (1 header, 4 × 6, then
        // 2, 9, 10 and 3 for the later sections); with it on there are 53.
        if (Constants.showAds) {
            listItems.add(FacebookBannerModel(placementId = ""))
        }
        listItems.add(ImageModel(resourceId = R.drawable.cd_6000_04_07_barcode))
        listItems.add(YoutubeModel(videoId = getString(R.string.video_id_cd_6000_04_07)))

        // CD 6000 08 15
        listItems.add(SeperatorModel(columnName = "B"))
        listItems.add(TitleModel(text = getString(R.string.title_cd_6000_08_15)))
        listItems.add(DescriptionModel(text = getString(R.string.desc_title_cd_6000_08_15)))
        listItems.add(ImageModel(resourceId = R.drawable.cd_6000_08_15_front))
        if (Constants.showAds) {
            listItems.add(FacebookBannerModel(placementId = ""))
        }
        listItems.add(ImageModel(resourceId = R.drawable.cd_6000_08_15_barcode))
        listItems.add(YoutubeModel(videoId = getString(R.string.video_id_cd_6000_08_15)))

        // SONY CD 08 15
        listItems.add(SeperatorModel(columnName = "C"))
        listItems.add(TitleModel(text = getString(R.string.title_sony_cd_08_15)))
        listItems.add(DescriptionModel(text = getString(R.string.desc_sony_cd_08_15)))
        listItems.add(ImageModel(resourceId = R.drawable.sony_cd_08_15_front))
        if (Constants.showAds) {
            listItems.add(FacebookBannerModel(placementId = ""))
        }
        listItems.add(ImageModel(resourceId = R.drawable.sony_cd_08_15_barcode))
        listItems.add(YoutubeModel(videoId = getString(R.string.video_id_sony_cd_08_15)))

        // 4500 RDS EON
        listItems.add(SeperatorModel(columnName = "D"))
        listItems.add(TitleModel(text = getString(R.string.title_4500_rds_eon)))
        listItems.add(DescriptionModel(text = getString(R.string.desc_4500_rds_eon)))
        listItems.add(ImageModel(resourceId = R.drawable.rds_eon_4500_front))
        if (Constants.showAds) {
            listItems.add(FacebookBannerModel(placementId = ""))
        }
        listItems.add(ImageModel(resourceId = R.drawable.rds_eon_4500_barcode))
        listItems.add(YoutubeModel(videoId = getString(R.string.video_id_4500_rds_eon)))

        // How to enter code
        listItems.add(SeperatorModel(columnName = "E"))
        // A second header follows the serial-number sections, so only separator E stands between
        // section D's video and this header.
        listItems.add(
            HeaderModel(
                color = ContextCompat.getColor(requireActivity(), R.color.colorFord),
                text = getString(R.string.header_how_to_enter_code)
            )
        )
        listItems.add(SeperatorModel(columnName = "F"))
        listItems.add(TitleModel(text = getString(R.string.title_enter_code)))
        listItems.add(DescriptionModel(text = getString(R.string.desc_enter_code)))
        // The six steps carry no number of their own; their order comes only from the order in
        // which they are added here.
        listItems.add(BulletTextModel(text = getString(R.string.enter_code_step_1)))
        listItems.add(BulletTextModel(text = getString(R.string.enter_code_step_2)))
        listItems.add(BulletTextModel(text = getString(R.string.enter_code_step_3)))
        listItems.add(BulletTextModel(text = getString(R.string.enter_code_step_4)))
        listItems.add(BulletTextModel(text = getString(R.string.enter_code_step_5)))
        listItems.add(BulletTextModel(text = getString(R.string.enter_code_step_6)))

        // Radio locked / reset code
        listItems.add(SeperatorModel(columnName = "G"))
        listItems.add(TitleModel(text = getString(R.string.title_radio_locked)))
        listItems.add(DescriptionModel(text = getString(R.string.desc_radio_locked)))
        listItems.add(BulletTextModel(text = getString(R.string.reset_code_step_1)))
        listItems.add(BulletTextModel(text = getString(R.string.reset_code_step_2)))
        listItems.add(BulletTextModel(text = getString(R.string.reset_code_step_3)))
        listItems.add(BulletTextModel(text = getString(R.string.reset_code_step_4)))
        listItems.add(BulletTextModel(text = getString(R.string.reset_code_step_5)))
        listItems.add(BulletTextModel(text = getString(R.string.reset_code_step_6)))
        // This description follows the six reset steps, so on screen it sits after the last bullet
        // rather than with the section's opening text.
        listItems.add(DescriptionModel(text = getString(R.string.desc_contact_service)))

        // Invalid entry
        listItems.add(SeperatorModel(columnName = "H"))
        listItems.add(TitleModel(text = getString(R.string.title_radio_wait)))
        listItems.add(DescriptionModel(text = getString(R.string.desc_entry_invalid)))

        // The list is rebuilt each time the view is created, so a recreated view gets a fresh list
        // and a fresh adapter.
        binding.rvInformations.adapter = InformationsAdapter(listItems, requireActivity())
    }
}
